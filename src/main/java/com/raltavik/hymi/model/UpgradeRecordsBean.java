/*
 * Holds one upgrade payment record. State, PayWay and PayTime are strings, unlike the int states
 * in the order beans, and PayAmount is an int; nothing here parses or converts them.
 */
package com.raltavik.hymi.model;

public class UpgradeRecordsBean {

    private String Name;
    private String OrderName;
    private String Icon;
    private String State;
    private String PayWay;
    private String PayTime;
    private int PayAmount;

    public String getName() {
        return Name;
    }

    public String getOrderName() {
        return OrderName;
    }

    public String getIcon() {
        return Icon;
    }

    public String getState() {
        return State;
    }

    public String getPayWay() {
        return PayWay;
    }

    public String getPayTime() {
        return PayTime;
    }

    public int getPayAmount() {
        return PayAmount;
    }
}
