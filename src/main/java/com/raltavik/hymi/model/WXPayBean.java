/*
 * Every value here is a String, TimeStamp included, so each is passed on exactly as received with
 * no number formatting. All are read-only, so the set cannot be altered after it is filled.
 */
package com.raltavik.hymi.model;

/**
 * The fields of a WeChat Pay request, as the server signed them.
 */
public class WXPayBean {

    private String AppId;
    private String PartnerId;
    private String PrepayId;
    private String Package;
    private String NonceStr;
    private String TimeStamp;
    private String Sign;

    public String getAppId() {
        return AppId;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getPackage() {
        return Package;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getSign() {
        return Sign;
    }
}
