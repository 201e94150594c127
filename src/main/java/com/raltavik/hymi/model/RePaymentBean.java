/*
 * Holds one repayment setup record: card and bank details, two day values, an amount, a state, and
 * open and disabled flags. Every member is a direct field accessor except getBankCardNoLast4,
 * which derives a short card suffix from BankCardNo on each call without storing it.
 */
package com.raltavik.hymi.model;

public class RePaymentBean {
    private int Id;

    /**
     * OpenRepay and Disabled are separate booleans, both false until set, and neither setter
     * touches the other.
     */
    private boolean OpenRepay;

    private String Phone;

    private String BankCardNo;

    private String BankName;

    private String Logo;
    /**
     * 还款日
     */
    private int RepaymentDay;
    /**
     * 账单日
     */
    private int StatementDay;

    /**
     * 还款额度
     */
    private int RepayAmount;
    /**
     * 还款状态
     */
    private int RepayState;

    private boolean Disabled;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public boolean isOpenRepay() {
        return OpenRepay;
    }

    public void setOpenRepay(boolean openRepay) {
        this.OpenRepay = openRepay;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    /**
     * Returns "" for a null or empty number and the whole value when it is shorter than four
     * characters. Otherwise it returns the last four characters: "12345678" gives "5678", "123"
     * gives "123", and a four-character value comes back whole because substring then starts at 0.
     */
    public String getBankCardNoLast4() {
        if (null == BankCardNo || "".equals(BankCardNo)) {
            return "";
        } else {
            if (BankCardNo.length() < 4) {
                return BankCardNo;
            } else {
                return BankCardNo.substring(BankCardNo.length() - 4);
            }
        }
    }

    public void setBankCardNo(String bankCardNo) {
        BankCardNo = bankCardNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getRepaymentDay() {
        return RepaymentDay;
    }

    public void setRepaymentDay(int repaymentDay) {
        RepaymentDay = repaymentDay;
    }

    public int getStatementDay() {
        return StatementDay;
    }

    public void setStatementDay(int statementDay) {
        StatementDay = statementDay;
    }

    public int getRepayAmount() {
        return RepayAmount;
    }

    public void setRepayAmount(int repayAmount) {
        RepayAmount = repayAmount;
    }

    public int getRepayState() {
        return RepayState;
    }

    public void setRepayState(int repayState) {
        RepayState = repayState;
    }

    public boolean isDisabled() {
        return Disabled;
    }

    public void setDisabled(boolean disabled) {
        Disabled = disabled;
    }
}
