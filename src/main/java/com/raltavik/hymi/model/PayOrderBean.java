/*
 * Holds one page of payment orders: TotalCount, TotalTradeAmount, Index and Size describe the
 * query as a whole, and Records carries the RecordsBean rows of the current page. No counter is
 * computed from Records; for example TotalCount can be 120 while Records holds only the 20 rows of
 * one page, and nothing checks that the list length stays within Size.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class PayOrderBean {

    private int TotalCount;
    /**
     * TotalTradeAmount is an int here, while PosOrderBean keeps the same figure as a long, so
     * values above 2,147,483,647 cannot be held in this class.
     */
    private int TotalTradeAmount;
    private int Index;
    private int Size;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(int totalTradeAmount) {
        TotalTradeAmount = totalTradeAmount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * One order row; Amount is an int, and PayWay and State are free text, so the class never
     * restricts them to a fixed set of values.
     */
    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        private String TradeTime;
        private int Amount;
        private String PayWay;
        private String State;
        private String Icon;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setPayWay(String PayWay) {
            this.PayWay = PayWay;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }
    }
}
