/*
 * Holds one string, OrderInfo, behind a plain getter and setter.
 */
package com.raltavik.hymi.model;

public class ALIPay {

    private String OrderInfo;

    public String getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(String OrderInfo) {
        this.OrderInfo = OrderInfo;
    }
}
