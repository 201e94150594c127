/*
 * Holds a bank's Id, BankName and ClearNo, all read-only and all strings, Id included.
 */
package com.raltavik.hymi.model;

public class ReceiveScanBankBean {

    private String Id;
    private String BankName;
    private String ClearNo;

    public String getId() {
        return Id;
    }

    public String getBankName() {
        return BankName;
    }

    public String getClearNo() {
        return ClearNo;
    }
}
