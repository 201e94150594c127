/*
 * Carries the full view of one order: the fields of an order list row plus ServiceStatus, AddTime,
 * and the contact, address and Kd fields. Every value is only read back through getters, except
 * State and ServiceStatus, which also have setters.
 */
package com.raltavik.hymi.model;

public class OrderDetailBean {

    private int Id;
    private String OrderNo;
    private String Title;
    private String Desc;
    private String ImageUrl;
    private int PosPrice;
    private int Count;
    private int TotalMoney;
    private int State;
    private String UserName;
    private String UserPhone;
    private int ServiceStatus;
    /**
     * AddTime is kept as a String and never parsed here, so its format is whatever the source
     * supplied.
     */
    private String AddTime;
    private String Name;
    private String Phone;
    private String Address;
    private String KdWay;
    private String KdName;
    private String KdNumber;

    public int getId() {
        return Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getTitle() {
        return Title;
    }

    public String getDesc() {
        return Desc;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getPosPrice() {
        return PosPrice;
    }

    public int getCount() {
        return Count;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public int getState() {
        return State;
    }

    /**
     * State and ServiceStatus are the only fields a holder can change once the object exists;
     * every other field stays as it was filled.
     */
    public void setState(int State) {
        this.State = State;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public int getServiceStatus() {
        return ServiceStatus;
    }

    /**
     * This setter changes only ServiceStatus; State is updated separately through setState.
     */
    public void setServiceStatus(int ServiceStatus) {
        this.ServiceStatus = ServiceStatus;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAddress() {
        return Address;
    }

    public String getKdWay() {
        return KdWay;
    }

    public String getKdName() {
        return KdName;
    }

    public String getKdNumber() {
        return KdNumber;
    }
}
