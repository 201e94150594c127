/*
 * Each purchase record here has an order number, a name, phone, amount, description, state and add
 * time. The fields are read only through getters.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class BuyOrderBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private String OrderNo;
        private String Name;
        private String Phone;
        /**
         * Held as an int, so values above 2147483647 cannot be represented.
         */
        private int Money;
        private String Desc;
        /**
         * A numeric state code; this class gives it no mapping.
         */
        private int State;
        private String AddTime;

        public String getOrderNo() {
            return OrderNo;
        }

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public int getMoney() {
            return Money;
        }

        public String getDesc() {
            return Desc;
        }

        public int getState() {
            return State;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
