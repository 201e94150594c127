/*
 * Holds one page of wallet records: TotalCount, Index and Size describe the page, and Records
 * carries its entries as nested RecordsBean objects. The class only stores and returns these
 * values and never checks them against one another.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class WalletRecordBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Stays null until setRecords is called, so callers iterating getRecords must handle null as
     * well as an empty list; the list reference is stored and returned as given.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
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

    public static class RecordsBean {

        private int Id;
        private String MakeUser;
        private String Name;
        /**
         * Money is an int while AddMoney and TradeTime are strings, so any formatting or parsing
         * is left to callers.
         */
        private int Money;
        private String Desc;
        private String TradeTime;
        private String AddMoney;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getMakeUser() {
            return MakeUser;
        }

        public void setMakeUser(String MakeUser) {
            this.MakeUser = MakeUser;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public String getAddMoney() {
            return AddMoney;
        }

        public void setAddMoney(String addMoney) {
            AddMoney = addMoney;
        }
    }
}
