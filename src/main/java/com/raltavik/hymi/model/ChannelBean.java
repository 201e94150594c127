/*
 * Describes one channel with ids, type codes, a double rate, trade amount limits and several
 * strings, and can cross Android component boundaries as a Parcelable. writeToParcel flattens the
 * fields, and the protected Parcel constructor, reached through CREATOR, reads them back in the
 * same order with the same types, so the two lists must change together. The accessors pass values
 * straight through with no validation.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelBean implements Parcelable {


    private int Id;
    private String Name;
    private int ChannelType;
    private int PayWay;
    private String Icon;
    private double Rate;
    private int State;
    /**
     * The maximum and minimum amounts are separate ints; nothing keeps MinTradeAmount at or below
     * MaxTradeAmount.
     */
    private int MaxTradeAmount;
    private int MinTradeAmount;
    private String Desc;
    private int VerifyWay;

    private String Reason;

    private String Attach;

    private int NeedCity;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Marked deprecated, yet ChannelType is still written to and read from the parcel, so removing
     * it means editing both parcel methods together.
     */
    @Deprecated
    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int ChannelType) {
        this.ChannelType = ChannelType;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int PayWay) {
        this.PayWay = PayWay;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getMaxTradeAmount() {
        return MaxTradeAmount;
    }

    public void setMaxTradeAmount(int MaxTradeAmount) {
        this.MaxTradeAmount = MaxTradeAmount;
    }

    public int getMinTradeAmount() {
        return MinTradeAmount;
    }

    public void setMinTradeAmount(int minTradeAmount) {
        MinTradeAmount = minTradeAmount;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getVerifyWay() {
        return VerifyWay;
    }

    public void setVerifyWay(int verifyWay) {
        VerifyWay = verifyWay;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

    public int getNeedCity() {
        return NeedCity;
    }

    public void setNeedCity(int needCity) {
        NeedCity = needCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.ChannelType);
        dest.writeInt(this.PayWay);
        dest.writeString(this.Icon);
        dest.writeDouble(this.Rate);
        dest.writeInt(this.State);
        dest.writeInt(this.MaxTradeAmount);
        dest.writeInt(this.MinTradeAmount);
        dest.writeString(this.Desc);
        dest.writeInt(this.VerifyWay);
        dest.writeString(this.Reason);
        dest.writeString(this.Attach);
        dest.writeInt(this.NeedCity);
    }

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-arg one.
     */
    public ChannelBean() {
    }

    /**
     * Strings written as null come back as null, since Parcel.readString mirrors the null marker
     * written by writeString.
     */
    protected ChannelBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.ChannelType = in.readInt();
        this.PayWay = in.readInt();
        this.Icon = in.readString();
        this.Rate = in.readDouble();
        this.State = in.readInt();
        this.MaxTradeAmount = in.readInt();
        this.MinTradeAmount = in.readInt();
        this.Desc = in.readString();
        this.VerifyWay = in.readInt();
        this.Reason = in.readString();
        this.Attach = in.readString();
        this.NeedCity = in.readInt();
    }

    /**
     * Must be public, static and named CREATOR for Android to rebuild ChannelBean instances and
     * arrays from a Parcel.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
