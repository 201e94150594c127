/*
 * Holds three strings, OrderNo, Sn and Url, with plain getters and setters and no checks. Each
 * stays null until it is set.
 */
package com.raltavik.hymi.model;

public class ReceiveUnionPayBean {

    private String OrderNo;
    private String Sn;
    private String Url;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

}
