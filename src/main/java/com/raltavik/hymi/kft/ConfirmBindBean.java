/*
 * Carries a bank number and a state code, with State boxed so it stays null until set.
 */
package com.raltavik.hymi.kft;

public class ConfirmBindBean {
    private String BankNo;
    private Integer State;

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }
}
