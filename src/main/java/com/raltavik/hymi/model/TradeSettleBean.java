/*
 * Mirrors TradePayBean for settlement records: a date string, a stored int total and a list of
 * rows. Rows differ by carrying a settlement type and icon, and by holding Amount as long. The
 * total is set independently of the rows and never recalculated here. Getters return exactly what
 * setters stored, with a null list and zero numbers before any setter runs.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class TradeSettleBean {
    private String Date;
    /**
     * Holds at most 2,147,483,647, while a row's long Amount reaches 9,223,372,036,854,775,807, so
     * the two fields cover different ranges.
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

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        /**
         * SettlementType is a bare int and SettlementIcon a separate string; nothing here ties one
         * to the other, so each must be set on its own.
         */
        private int SettlementType;
        private String SettlementIcon;
        private String TradeTime;
        /**
         * long, unlike the int Amount in TradePayBean's rows, so values above 2,147,483,647 fit
         * here.
         */
        private long Amount;
        private String PayWay;
        private String State;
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

        public int getSettlementType() {
            return SettlementType;
        }

        public void setSettlementType(int SettlementType) {
            this.SettlementType = SettlementType;
        }

        public String getSettlementIcon() {
            return SettlementIcon;
        }

        public void setSettlementIcon(String SettlementIcon) {
            this.SettlementIcon = SettlementIcon;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public long getAmount() {
            return Amount;
        }

        public void setAmount(long Amount) {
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
