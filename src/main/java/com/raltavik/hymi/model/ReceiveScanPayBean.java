/*
 * Holds an OrderId and its int State, both read-only.
 */
package com.raltavik.hymi.model;

public class ReceiveScanPayBean {

    private int OrderId;
    private int State;

    public int getOrderId() {
        return OrderId;
    }

    public int getState() {
        return State;
    }
}
