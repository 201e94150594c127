/*
 * Holds one bank entry: an int Id, code, name, logo, background colour and watermark strings, and
 * two flags, IsPay and IsRepay, each behind a plain getter and setter with no checks.
 */
package com.raltavik.hymi.model;

public class BankSupportBean {

    private int Id;
    private String BankCode;
    private String BankName;
    private String Logo;
    /**
     * BgColor is kept as a raw String; nothing here parses it or validates it as a colour.
     */
    private String BgColor;
    private String Watermark;
    /**
     * Both flags are false until set; their getters are named isIsPay and isIsRepay, which is the
     * field name with the is prefix added.
     */
    private boolean IsPay;
    private boolean IsRepay;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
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

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String BgColor) {
        this.BgColor = BgColor;
    }

    public String getWatermark() {
        return Watermark;
    }

    public void setWatermark(String Watermark) {
        this.Watermark = Watermark;
    }

    public boolean isIsPay() {
        return IsPay;
    }

    public void setIsPay(boolean IsPay) {
        this.IsPay = IsPay;
    }

    public boolean isIsRepay() {
        return IsRepay;
    }

    public void setIsRepay(boolean IsRepay) {
        this.IsRepay = IsRepay;
    }
}
