/*
 * Plain data holder for a QR payment result with three string fields: return type, transaction
 * info and order id. Each field is read and written through its own getter and setter.
 */
package com.raltavik.hymi.kft;

public class QRPayResult {
    private String ReturnType;
    private String TransInfo;
    private String OrderId;

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }

    public String getTransInfo() {
        return TransInfo;
    }

    public void setTransInfo(String transInfo) {
        TransInfo = transInfo;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}
