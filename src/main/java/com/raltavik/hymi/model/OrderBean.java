/*
 * Holds one page of orders as plain fields read through getters. Nothing in the class assigns
 * them, so TotalCount stays 0 and Records stays null until outside code fills them. getRecords
 * hands out the list itself, so a caller's changes to it show up in this object.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class OrderBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    /**
     * One order row, all read-only. Prices, counts and State are kept as int values exactly as
     * delivered, with no unit conversion here.
     */
    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        private String Title;
        private String Desc;
        private String ImageUrl;
        private int PosPrice;
        private int Count;
        private int TotalMoney;
        private int State;
        private String UserName;
        private String UserPhone;

        public int getId() {
            return Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getTitle() {
            return Title;
        }

        public String getDesc() {
            return Desc;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public int getPosPrice() {
            return PosPrice;
        }

        public int getCount() {
            return Count;
        }

        public int getTotalMoney() {
            return TotalMoney;
        }

        public int getState() {
            return State;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserPhone() {
            return UserPhone;
        }
    }
}
