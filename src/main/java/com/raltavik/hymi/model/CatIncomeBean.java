/*
 * Holds a State code and a Msg text, both read-only.
 */
package com.raltavik.hymi.model;

public class CatIncomeBean {

    private int State;
    private String Msg;

    public int getState() {
        return State;
    }

    public String getMsg() {
        return Msg;
    }
}
