/*
 * Groups an earnings summary: an id, five title strings in a nested bean, and six int amounts for
 * balances and income. Values are only stored and returned. No method adds the balances or checks
 * them against TotalIncome or CurrentMonthIncome, so any total must be computed by the caller.
 * Amounts are int here while EarningsDetailBean uses long, so copying a value from here into a
 * detail row widens it safely, but casting the other way can truncate large values.
 */
package com.raltavik.hymi.model;

public class EarningsBean {

    private int Id;
    /**
     * Stays null until set, because no constructor or initializer fills it, so callers that read
     * titles must check it first.
     */
    private TitleDataBean TitleData;
    /**
     * A plain int with no unit conversion in this class, so getters return the value in whatever
     * scale it arrived in.
     */
    private int ProfitBalance;
    private int TaskBalance;
    private int HymBalance;
    private int BackBalance;
    private int TotalIncome;
    private int CurrentMonthIncome;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public TitleDataBean getTitleData() {
        return TitleData;
    }

    public void setTitleData(TitleDataBean TitleData) {
        this.TitleData = TitleData;
    }

    public int getProfitBalance() {
        return ProfitBalance;
    }

    public void setProfitBalance(int ProfitBalance) {
        this.ProfitBalance = ProfitBalance;
    }

    public int getTaskBalance() {
        return TaskBalance;
    }

    public void setTaskBalance(int TaskBalance) {
        this.TaskBalance = TaskBalance;
    }

    public int getHymBalance() {
        return HymBalance;
    }

    public void setHymBalance(int HymBalance) {
        this.HymBalance = HymBalance;
    }

    public int getBackBalance() {
        return BackBalance;
    }

    public void setBackBalance(int BackBalance) {
        this.BackBalance = BackBalance;
    }

    public int getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(int TotalIncome) {
        this.TotalIncome = TotalIncome;
    }

    public int getCurrentMonthIncome() {
        return CurrentMonthIncome;
    }

    public void setCurrentMonthIncome(int CurrentMonthIncome) {
        this.CurrentMonthIncome = CurrentMonthIncome;
    }

    /**
     * Five independent title strings. Nothing in this class links a title to a particular balance
     * field.
     */
    public static class TitleDataBean {

        private String I1T0IncomeTitle;
        private String I1T1IncomeTitle;
        private String I2T0IncomeTitle;
        private String I2T1IncomeTitle;
        private String I2T2IncomeTitle;

        public String getI1T0IncomeTitle() {
            return I1T0IncomeTitle;
        }

        public void setI1T0IncomeTitle(String I1T0IncomeTitle) {
            this.I1T0IncomeTitle = I1T0IncomeTitle;
        }

        public String getI1T1IncomeTitle() {
            return I1T1IncomeTitle;
        }

        public void setI1T1IncomeTitle(String I1T1IncomeTitle) {
            this.I1T1IncomeTitle = I1T1IncomeTitle;
        }

        public String getI2T0IncomeTitle() {
            return I2T0IncomeTitle;
        }

        public void setI2T0IncomeTitle(String I2T0IncomeTitle) {
            this.I2T0IncomeTitle = I2T0IncomeTitle;
        }

        public String getI2T1IncomeTitle() {
            return I2T1IncomeTitle;
        }

        public void setI2T1IncomeTitle(String I2T1IncomeTitle) {
            this.I2T1IncomeTitle = I2T1IncomeTitle;
        }

        public String getI2T2IncomeTitle() {
            return I2T2IncomeTitle;
        }

        public void setI2T2IncomeTitle(String I2T2IncomeTitle) {
            this.I2T2IncomeTitle = I2T2IncomeTitle;
        }
    }
}
