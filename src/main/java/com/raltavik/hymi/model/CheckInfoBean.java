/*
 * Holds an int Money and a String Desc with plain accessors; unset values read back as 0 and null.
 */
package com.raltavik.hymi.model;

public class CheckInfoBean {

    private int Money;
    private String Desc;

    public int getMoney() {
        return Money;
    }

    public void setMoney(int Money) {
        this.Money = Money;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
