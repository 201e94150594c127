/*
 * Carries the data for a withdrawal: the bound bank card's details, the allowed amount range, rule
 * and prompt text, the balance and frozen amount, and a list of past cash records as nested
 * CashRecordBean objects. It only stores values through getter and setter pairs and enforces
 * nothing, including whether the minimum is below the maximum.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class WithdrawBean {

    private int Id;
    private String BankName;
    private String BankCardNo;
    private String Phone;
    private String BankLogo;
    /**
     * The amount limits are int while Balance and FreezeMoney are long, so comparing a balance
     * against a limit widens the int to long.
     */
    private int MinCaskAmount;
    private int MaxCaskAmount;
    private String BankTime;
    private String Rule;
    private long Balance;
    /**
     * The accessors for this field are named getFreezeBalance and setFreezeBalance, so anything
     * mapping by bean property sees freezeBalance, while anything mapping by field sees
     * FreezeMoney.
     */
    private long FreezeMoney;
    private String FreezeMoneyName;
    private String PromptMsg;
    /**
     * Null until set; the list reference is kept as passed, so later changes the caller makes to
     * that list show through getCashRecords.
     */
    private List<CashRecordBean> CashRecords;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String BankCardNo) {
        this.BankCardNo = BankCardNo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getBankLogo() {
        return BankLogo;
    }

    public void setBankLogo(String BankLogo) {
        this.BankLogo = BankLogo;
    }

    public int getMinCaskAmount() {
        return MinCaskAmount;
    }

    public void setMinCaskAmount(int MinCaskAmount) {
        this.MinCaskAmount = MinCaskAmount;
    }

    public int getMaxCaskAmount() {
        return MaxCaskAmount;
    }

    public void setMaxCaskAmount(int MaxCaskAmount) {
        this.MaxCaskAmount = MaxCaskAmount;
    }

    public String getBankTime() {
        return BankTime;
    }

    public void setBankTime(String BankTime) {
        this.BankTime = BankTime;
    }

    public String getRule() {
        return Rule;
    }

    public void setRule(String Rule) {
        this.Rule = Rule;
    }

    public long getBalance() {
        return Balance;
    }

    public void setBalance(long balance) {
        Balance = balance;
    }

    public long getFreezeBalance() {
        return FreezeMoney;
    }

    public void setFreezeBalance(long freezeBalance) {
        FreezeMoney = freezeBalance;
    }

    public String getFreezeMoneyName() {
        return FreezeMoneyName;
    }

    public void setFreezeMoneyName(String freezeMoneyName) {
        FreezeMoneyName = freezeMoneyName;
    }

    public String getPromptMsg() {
        return PromptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        PromptMsg = promptMsg;
    }

    public List<CashRecordBean> getCashRecords() {
        return CashRecords;
    }

    public void setCashRecords(List<CashRecordBean> cashRecords) {
        CashRecords = cashRecords;
    }

    /**
     * One past withdrawal entry; unlike WalletRecordBean.RecordsBean, its State is a string, its
     * amount is an int named Amount, and WalletType is an int code.
     */
    public static class CashRecordBean {

        private int Id;
        private int WalletType;
        private String Name;
        private int Amount;
        private String State;
        private String AddTime;

        public int getId() {
            return Id;
        }

        /**
         * Parameters here are lowercase, so the assignments need no this.; giving a parameter the
         * field's capitalised name would turn its assignment into a self-assignment.
         */
        public void setId(int id) {
            Id = id;
        }

        public int getWalletType() {
            return WalletType;
        }

        public void setWalletType(int walletType) {
            WalletType = walletType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }
    }
}
