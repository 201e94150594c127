/*
 * Holds a payment result as three strings: an order id, a return type and transaction info.
 * Nothing is parsed or checked, and each getter returns exactly what its setter stored.
 */
package com.raltavik.hymi.model;

public class DsPayResult {

    private String OrderId;
    private String ReturnType;
    private String TransInfo;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String ReturnType) {
        this.ReturnType = ReturnType;
    }

    public String getTransInfo() {
        return TransInfo;
    }

    public void setTransInfo(String TransInfo) {
        this.TransInfo = TransInfo;
    }
}
