/*
 * Groups payment trade records under one date string with a total amount. Each RecordsBean row
 * holds an order number, icon, time, amount, payment way, state and trade type. TotalTradeAmount
 * is stored through its setter, not computed from the rows, so it need not equal their sum.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class TradePayBean {
    private String Date;
    /**
     * An int, so the largest total it can hold is 2,147,483,647.
     */
    private int TotalTradeAmount;
    private List<RecordsBean> Records;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public int getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(int TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    /**
     * Returns the stored list reference, which stays null until setRecords is called.
     */
    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        private String Icon;
        private String TradeTime;
        /**
         * Amount is int here, while TradeSettleBean keeps its row amount as long.
         */
        private int Amount;
        private String PayWay;
        private String State;
        /**
         * A raw int with no mapping in this class, so its meaning lies with whatever sets it.
         */
        private int TradeType;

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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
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

        public int getTradeType() {
            return TradeType;
        }

        public void setTradeType(int tradeType) {
            TradeType = tradeType;
        }
    }
}
