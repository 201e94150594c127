/*
 * Pairs an Mcc code string with its display name MccName, storing both as given with no lookup or
 * validation.
 */
package com.raltavik.hymi.model;

public class JobBean {

    private String Mcc;
    private String MccName;

    public String getMcc() {
        return Mcc;
    }

    public void setMcc(String mcc) {
        Mcc = mcc;
    }

    public String getMccName() {
        return MccName;
    }

    public void setMccName(String mccName) {
        MccName = mccName;
    }
}
