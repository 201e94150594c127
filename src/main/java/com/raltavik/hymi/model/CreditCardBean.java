/*
 * Carries one bank card record (an id, five display strings, the card number and three boolean
 * switches) and lets it travel through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR
 * calls that constructor to rebuild the object, so adding or reordering a field means changing
 * both methods together. The public no-argument constructor leaves every field at its Java
 * default.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardBean implements Parcelable {

    private int Id;
    private boolean OpenRepay;
    private String Phone;
    private String BankCardNo;
    private String BankName;
    private String Logo;
    private String Watermark;
    private String BgColor;
    /**
     * The accessors for this flag are isIsPay and setIsPay, which keep the field name after the is
     * or set prefix.
     */
    private boolean IsPay;
    private boolean Disabled;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public boolean isOpenRepay() {
        return OpenRepay;
    }

    public void setOpenRepay(boolean OpenRepay) {
        this.OpenRepay = OpenRepay;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String BankCardNo) {
        this.BankCardNo = BankCardNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getWatermark() {
        return Watermark;
    }

    public void setWatermark(String Watermark) {
        this.Watermark = Watermark;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String BgColor) {
        this.BgColor = BgColor;
    }

    public boolean isIsPay() {
        return IsPay;
    }

    public void setIsPay(boolean isPay) {
        IsPay = isPay;
    }

    public boolean isDisabled() {
        return Disabled;
    }

    public void setDisabled(boolean disabled) {
        Disabled = disabled;
    }

    public CreditCardBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The Parcel constructor
        // turns any non-zero byte back into true.
        dest.writeByte(this.OpenRepay ? (byte) 1 : (byte) 0);
        dest.writeString(this.Phone);
        dest.writeString(this.BankCardNo);
        dest.writeString(this.BankName);
        dest.writeString(this.Logo);
        dest.writeString(this.Watermark);
        dest.writeString(this.BgColor);
        dest.writeByte(this.IsPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Disabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read exactly the sequence writeToParcel writes: an int, a byte, six strings, then two
     * bytes. Reading one step out of order shifts every later field.
     */
    protected CreditCardBean(Parcel in) {
        this.Id = in.readInt();
        this.OpenRepay = in.readByte() != 0;
        this.Phone = in.readString();
        this.BankCardNo = in.readString();
        this.BankName = in.readString();
        this.Logo = in.readString();
        this.Watermark = in.readString();
        this.BgColor = in.readString();
        this.IsPay = in.readByte() != 0;
        this.Disabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CreditCardBean> CREATOR = new Parcelable.Creator<CreditCardBean>() {
        @Override
        public CreditCardBean createFromParcel(Parcel source) {
            return new CreditCardBean(source);
        }

        @Override
        public CreditCardBean[] newArray(int size) {
            return new CreditCardBean[size];
        }
    };
}
