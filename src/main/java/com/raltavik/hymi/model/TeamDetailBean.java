/*
 * Holds a team summary: a TotalUserCount, a TotalData string and a list of named detail rows, each
 * with a Unit. Every row carries both an int and a double value, and DecimalValue decides which
 * one is shown, as its class comment states.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class TeamDetailBean {

    private int TotalUserCount;
    private String TotalData;
    private List<DetailListBean> DetailList;

    public int getTotalUserCount() {
        return TotalUserCount;
    }

    public String getTotalData() {
        return TotalData;
    }

    public List<DetailListBean> getDetailList() {
        return DetailList;
    }

    /**
     * A DecimalValue of -1 means the row shows IntValue instead.
     */
    public static class DetailListBean {

        private String Name;
        private int IntValue;
        private double DecimalValue;
        private String Unit;

        public String getName() {
            return Name;
        }

        public int getIntValue() {
            return IntValue;
        }

        public double getDecimalValue() {
            return DecimalValue;
        }

        public String getUnit() {
            return Unit;
        }
    }
}
