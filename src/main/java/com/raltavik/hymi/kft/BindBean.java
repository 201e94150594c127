/*
 * Holds one order number string behind a getter and setter.
 */
package com.raltavik.hymi.kft;

public class BindBean {
    private String OrderNo;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
