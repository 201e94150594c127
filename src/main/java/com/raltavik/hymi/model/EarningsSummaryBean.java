/*
 * Pairs a Name with a Money amount held as a double.
 */
package com.raltavik.hymi.model;

public class EarningsSummaryBean {

    private String Name;
    private double Money;

    public String getName() {
        return Name;
    }

    public double getMoney() {
        return Money;
    }
}
