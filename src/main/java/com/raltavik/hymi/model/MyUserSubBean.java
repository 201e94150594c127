/*
 * Each user record has an id, name, phone, level name, sub count, trade amount in two forms,
 * RegDate and AddTime, all read through getters.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class MyUserSubBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private int Id;
        private String Name;
        private String Phone;
        private String LevelName;
        /**
         * An int count that defaults to 0 when not filled.
         */
        private int SubCount;
        /**
         * The total is held both as a long and as text in TotalTradeAmountStr. Nothing here ties
         * the two together, so they can differ.
         */
        private long TotalTradeAmount;
        private String TotalTradeAmountStr;
        private String RegDate;
        private String AddTime;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public String getLevelName() {
            return LevelName;
        }

        public int getSubCount() {
            return SubCount;
        }

        public long getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public String getTotalTradeAmountStr() {
            return TotalTradeAmountStr;
        }

        public String getRegDate() {
            return RegDate;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
