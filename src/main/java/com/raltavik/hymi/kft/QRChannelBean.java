/*
 * Holds one channel's description, icon, trade amount limits, rate, query time, state and reason.
 * It also holds a separate bank number, state and show flag for the WeiXin and Alipay fields, and
 * a list of photo strings. Getters and setters expose each field one to one. Parcelable lets the
 * bean travel between Android components. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that order.
 */
package com.raltavik.hymi.kft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QRChannelBean implements Parcelable {
    /**
     * 描述
     */
    private String Desc;
    /**
     * 图标
     */
    private String Icon;
    /**
     * 最小交易额
     */
    private int MinTradeAmount;
    /**
     * 最大交易额
     */
    private int MaxTradeAmount;
    /**
     * 名称
     */
    private String Name;
    private double Rate;
    private int QueryTime;
    /**
     * 原因
     */
    private String Reason;
    /**
     * 状态
     */
    private int State;
    /**
     * 链接
     */
    private String RateUrl;
    /**
     * 微信银行编号
     */
    private String WeiXinBankNo;
    /**
     * 微信状态
     */
    private int WeiXinState;
    /**
     * 支付宝银行编号
     */
    private String AlipayBankNo;
    /**
     * 支付宝状态
     */
    private int AlipayState;
    /**
     * 微信充值通道是否展示
     */
    private int ShowWeiXin;
    /**
     * 支付宝充值通道是否展示
     */
    private int ShowAlipay;

    /**
     * 图片列表
     */
    private List<String> Photos;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public int getMinTradeAmount() {
        return MinTradeAmount;
    }

    public void setMinTradeAmount(int MinTradeAmount) {
        this.MinTradeAmount = MinTradeAmount;
    }

    public int getMaxTradeAmount() {
        return MaxTradeAmount;
    }

    public void setMaxTradeAmount(int MaxTradeAmount) {
        this.MaxTradeAmount = MaxTradeAmount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    public int getQueryTime() {
        return QueryTime;
    }

    public void setQueryTime(int QueryTime) {
        this.QueryTime = QueryTime;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getRateUrl() {
        return RateUrl;
    }

    public void setRateUrl(String RateUrl) {
        this.RateUrl = RateUrl;
    }

    public String getWeiXinBankNo() {
        return WeiXinBankNo;
    }

    public void setWeiXinBankNo(String WeiXinBankNo) {
        this.WeiXinBankNo = WeiXinBankNo;
    }

    public int getWeiXinState() {
        return WeiXinState;
    }

    public void setWeiXinState(int WeiXinState) {
        this.WeiXinState = WeiXinState;
    }

    public String getAlipayBankNo() {
        return AlipayBankNo;
    }

    public void setAlipayBankNo(String AlipayBankNo) {
        this.AlipayBankNo = AlipayBankNo;
    }

    public int getAlipayState() {
        return AlipayState;
    }

    public void setAlipayState(int AlipayState) {
        this.AlipayState = AlipayState;
    }

    public List<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<String> Photos) {
        this.Photos = Photos;
    }

    public int getShowWeiXin() {
        return ShowWeiXin;
    }

    public void setShowWeiXin(int showWeiXin) {
        ShowWeiXin = showWeiXin;
    }

    public int getShowAlipay() {
        return ShowAlipay;
    }

    public void setShowAlipay(int showAlipay) {
        ShowAlipay = showAlipay;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format, and the Parcel constructor must read the
        // same types in the same sequence or every later field is misread. For example, swapping
        // Name and Rate here alone would make the constructor read a string where a double was
        // written. A new field must go in at the same position in both methods.
        dest.writeString(this.Desc);
        dest.writeString(this.Icon);
        dest.writeInt(this.MinTradeAmount);
        dest.writeInt(this.MaxTradeAmount);
        dest.writeString(this.Name);
        dest.writeDouble(this.Rate);
        dest.writeInt(this.QueryTime);
        dest.writeString(this.Reason);
        dest.writeInt(this.State);
        dest.writeString(this.RateUrl);
        dest.writeString(this.WeiXinBankNo);
        dest.writeInt(this.WeiXinState);
        dest.writeString(this.AlipayBankNo);
        dest.writeInt(this.AlipayState);
        dest.writeInt(this.ShowWeiXin);
        dest.writeInt(this.ShowAlipay);
        // writeStringList records a null list with a marker, so a null Photos comes back as null
        // rather than an empty list.
        dest.writeStringList(this.Photos);
    }

    /**
     * Leaves every String and Photos null and every number 0 until the setters run.
     */
    public QRChannelBean() {
    }

    /**
     * Each read mirrors one write in writeToParcel. The fifth read is Name, the sixth is the
     * double Rate, and so on down to Photos last.
     */
    protected QRChannelBean(Parcel in) {
        this.Desc = in.readString();
        this.Icon = in.readString();
        this.MinTradeAmount = in.readInt();
        this.MaxTradeAmount = in.readInt();
        this.Name = in.readString();
        this.Rate = in.readDouble();
        this.QueryTime = in.readInt();
        this.Reason = in.readString();
        this.State = in.readInt();
        this.RateUrl = in.readString();
        this.WeiXinBankNo = in.readString();
        this.WeiXinState = in.readInt();
        this.AlipayBankNo = in.readString();
        this.AlipayState = in.readInt();
        this.ShowWeiXin = in.readInt();
        this.ShowAlipay = in.readInt();
        // createStringArrayList builds a fresh ArrayList from the parcel, or returns null when a
        // null list was written.
        this.Photos = in.createStringArrayList();
    }

    /**
     * Android finds the unparcelling factory through this public static field, which must be named
     * CREATOR, for example when the bean is read back from an Intent extra or Bundle.
     */
    public static final Parcelable.Creator<QRChannelBean> CREATOR = new Parcelable.Creator<QRChannelBean>() {
        @Override
        public QRChannelBean createFromParcel(Parcel source) {
            return new QRChannelBean(source);
        }

        @Override
        public QRChannelBean[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, used when a whole array
            // of these beans is read from a parcel.
            return new QRChannelBean[size];
        }
    };
}
