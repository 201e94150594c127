/*
 * Holds one page of rows, each with a person's RealName, Phone and Avatar plus an int Money and an
 * AddTime string. All values are read-only; Records stays null and TotalCount stays 0 until
 * something outside the class fills them.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class StandardBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private String RealName;
        private String Phone;
        private String Avatar;
        private int Money;
        private String AddTime;

        public String getRealName() {
            return RealName;
        }

        public String getPhone() {
            return Phone;
        }

        public String getAvatar() {
            return Avatar;
        }

        public int getMoney() {
            return Money;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
