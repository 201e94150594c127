/*
 * Holds a merchant summary: an overall trade amount, a count and a list of per-sub-merchant
 * entries, each with its own level, icon, name, counts and trade amount. Every member is a plain
 * getter or setter with no checks or derived values. The outer Count and TotalTradeAmount are
 * never computed from the list, so callers that fill the list must set those totals themselves.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class MerchantSummaryBean {

    /**
     * Kept as a long so totals above 2147483647 still fit; a fresh bean reports 0 until the setter
     * runs.
     */
    private long TotalTradeAmount;
    private int Count;
    /**
     * Stays null until setSubMerchants is called; the setter stores the caller's list itself, so
     * later changes to that list show through getSubMerchants.
     */
    private List<SubMerchantsBean> SubMerchants;

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<SubMerchantsBean> getSubMerchants() {
        return SubMerchants;
    }

    public void setSubMerchants(List<SubMerchantsBean> SubMerchants) {
        this.SubMerchants = SubMerchants;
    }

    /**
     * Static nested type, so entries can be built without an enclosing MerchantSummaryBean
     * instance; its TotalTradeAmount is a separate field from the outer one of the same name.
     */
    public static class SubMerchantsBean {

        private int Level;
        private String Icon;
        private String Name;
        private int TotalCount;
        private int TodayCount;
        private long TotalTradeAmount;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        /**
         * The parameter name differs from the field, and the assignment still reaches the field
         * through this.
         */
        public void setTotalCount(int count) {
            this.TotalCount = count;
        }

        public int getTodayCount() {
            return TodayCount;
        }

        public void setTodayCount(int todayTransactions) {
            this.TodayCount = todayTransactions;
        }

        public long getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(long totalTradeAmount) {
            this.TotalTradeAmount = totalTradeAmount;
        }
    }
}
