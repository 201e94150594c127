/*
 * Holds one month's earning: a month string, a long amount and a list of named int rewards. The
 * amount is never computed from the rewards, so both must be set by the caller.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * The annotation makes the compiler warn wherever this type is used, but the class still behaves
 * as before.
 */
@Deprecated
public class OperatingEarningBean {

    private String Month;
    private long Amount;
    private List<DetailsBean> Details;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String Month) {
        this.Month = Month;
    }

    public long getAmount() {
        return Amount;
    }

    public void setAmount(long Amount) {
        this.Amount = Amount;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show through getDetails; null until
     * set.
     */
    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public static class DetailsBean {

        private String Name;
        /**
         * An int, unlike the long Amount of the enclosing bean.
         */
        private int Reward;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getReward() {
            return Reward;
        }

        public void setReward(int Reward) {
            this.Reward = Reward;
        }
    }
}
