/*
 * Each merchant record here has a name, phone, avatar, total trade amount and add time, read
 * through getters.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class MerchantBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private String Name;
        private String Phone;
        private String Avatar;
        /**
         * A long, so totals beyond the int range still fit; AddTime stays as text.
         */
        private long TotalTradeAmount;
        private String AddTime;

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public String getAvatar() {
            return Avatar;
        }

        public long getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
