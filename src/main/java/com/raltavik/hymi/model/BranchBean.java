/*
 * A bank entry with BankName and ClearNo, both read-only here.
 */
package com.raltavik.hymi.model;

public class BranchBean {

    private String BankName;
    private String ClearNo;

    public String getBankName() {
        return BankName;
    }

    public String getClearNo() {
        return ClearNo;
    }
}
