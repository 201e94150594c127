/*
 * Holds the result of a pay request as three strings, ReturnType, TransInfo and OrderId, each read
 * and written by its own accessor with no parsing or checks.
 */
package com.raltavik.hymi.model;

public class ReceivePayResult {


    /**
     * 返回方式
     */
    private String ReturnType;
    /**
     * 交易内容
     */
    private String TransInfo;

    private String OrderId;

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

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}
