/*
 * Holds one page of POS orders: TotalCount, TotalTradeAmount, Index and Size describe the query,
 * and Records carries the RecordsBean rows of this page. TotalTradeAmount is a long while each
 * row's Amount is an int, so a total can exceed 2,147,483,647 even though no single row can. No
 * counter is derived from Records; TotalCount may be 80 while Records holds only one page.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class PosOrderBean {

    private int TotalCount;
    private long TotalTradeAmount;
    private int Index;
    private int Size;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        // The parameter shares the field's name, so this. is needed; without it the assignment
        // would change only the parameter.
        this.TotalCount = TotalCount;
    }

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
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
     * One order row; unlike the row in PayOrderBean it carries TerminalId instead of PayWay, and
     * State is free text with no fixed set of values.
     */
    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        private String TradeTime;
        private int Amount;
        private String Icon;
        private String TerminalId;
        private String State;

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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }
    }
}
