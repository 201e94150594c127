/*
 * Holds one settlement card entry: an int Id, a phone, a card number and a bank name, plus Logo,
 * Watermark and BgColor strings. Nothing is parsed or checked. Id reads 0 and each string reads
 * null until it is set.
 */
package com.raltavik.hymi.model;

public class SettlementBean {

    private int Id;
    private String Phone;
    private String BankCardNo;
    private String BankName;
    private String Logo;
    private String Watermark;
    /**
     * BgColor stays a raw string, and nothing in this class converts it to a color value.
     */
    private String BgColor;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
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
}
