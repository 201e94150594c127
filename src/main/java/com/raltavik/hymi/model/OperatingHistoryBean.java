/*
 * Holds one month's operating history: a month string, a long trade amount, an int active count
 * and a list of records, each made of three Strings. Getters and setters only pass values through,
 * with no checks, and the list is stored by reference.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * Marked deprecated, so uses draw compiler warnings; the fields and accessors still work.
 */
@Deprecated
public class OperatingHistoryBean {

    private String Month;
    /**
     * Long, so large monthly totals do not overflow as an int would past 2147483647.
     */
    private long TradeAmount;
    private int ActiveCount;
    private List<RecordBean> Records;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String Month) {
        this.Month = Month;
    }

    public long getTradeAmount() {
        return TradeAmount;
    }

    public void setTradeAmount(long tradeAmount) {
        this.TradeAmount = tradeAmount;
    }

    public int getActiveCount() {
        return ActiveCount;
    }

    public void setActiveCount(int activeCount) {
        this.ActiveCount = activeCount;
    }

    public List<RecordBean> getRecords() {
        return Records;
    }

    /**
     * The list passed in is stored, not copied; Records stays null until this is called.
     */
    public void setRecords(List<RecordBean> records) {
        this.Records = records;
    }

    /**
     * Static nested, so records can be created without an enclosing history bean.
     */
    public static class RecordBean {

        private String TypeName;
        private String RecordName;
        /**
         * Held as text, so any number placed here must be formatted by the caller.
         */
        private String RecordValue;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            // Assigns without this because the parameter name differs from the field only in case.
            TypeName = typeName;
        }

        public String getRecordName() {
            return RecordName;
        }

        public void setRecordName(String recordName) {
            RecordName = recordName;
        }

        public String getRecordValue() {
            return RecordValue;
        }

        public void setRecordValue(String recordValue) {
            RecordValue = recordValue;
        }
    }
}
