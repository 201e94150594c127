/*
 * Holds bank details as flat strings: card and bank identifiers, bank and branch clearing numbers,
 * the branch name, the bank's city and province, a bank mobile number and a card-front image, plus
 * an int State and a Msg. Every method is a one-field getter or setter. Nothing is validated,
 * formatted or derived, and every unset field stays null, or 0 for State.
 */
package com.raltavik.hymi.model;

public class ReceiveScanChangeBankBean {

    /**
     * BankId is a String rather than a number, so leading zeros or non-digit ids pass through
     * unchanged.
     */
    private String BankId;

    private String BankCard;

    private String BankClearNo;

    private String BankMobile;

    private String BranchClearNo;

    private String BranchName;

    /**
     * The city has both an id field and a name field, while the province has only
     * ProvinceNameBank. Each is set independently, so a city id and city name can disagree.
     */
    private String CityIdBank;

    private String CityNameBank;

    private String BankCardFront;

    private String BankName;


    private String ProvinceNameBank;

    /**
     * State is 0 until setState runs, so an unset record reads the same as one explicitly given 0.
     */
    private int State;

    private String Msg;

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String BankId) {
        this.BankId = BankId;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String BankCard) {
        this.BankCard = BankCard;
    }

    public String getBankClearNo() {
        return BankClearNo;
    }

    public void setBankClearNo(String BankClearNo) {
        this.BankClearNo = BankClearNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankMobile() {
        return BankMobile;
    }

    public void setBankMobile(String BankMobile) {
        this.BankMobile = BankMobile;
    }

    public String getBranchClearNo() {
        return BranchClearNo;
    }

    public void setBranchClearNo(String BranchClearNo) {
        this.BranchClearNo = BranchClearNo;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public String getCityIdBank() {
        return CityIdBank;
    }

    public void setCityIdBank(String CityIdBank) {
        this.CityIdBank = CityIdBank;
    }

    public String getCityNameBank() {
        return CityNameBank;
    }

    public void setCityNameBank(String CityNameBank) {
        this.CityNameBank = CityNameBank;
    }

    public String getProvinceNameBank() {
        return ProvinceNameBank;
    }

    public void setProvinceNameBank(String ProvinceNameBank) {
        this.ProvinceNameBank = ProvinceNameBank;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getBankCardFront() {
        return BankCardFront;
    }

    public void setBankCardFront(String BankCardFront) {
        this.BankCardFront = BankCardFront;
    }
}
