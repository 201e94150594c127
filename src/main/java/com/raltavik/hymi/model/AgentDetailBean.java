/*
 * Deprecated holder for a summary with long trade amounts and int user counts, plus SubList, a
 * list of SubPlatformDataBean rows that each carry a name, a phone and their own monthly figures.
 * Everything moves only through getters and setters with no checks, so values read back are
 * exactly what was set, and unset fields stay 0 or null.
 */
package com.raltavik.hymi.model;

import java.util.List;

@Deprecated
public class AgentDetailBean {

    private int Total;
    private long TotalTradeAmount;
    private long CurrentMonthTradeAmount;
    private int CurrentMonthRecommandUserCount;
    private int TotalRecommandUserCount;
    /**
     * The list reference is stored as given; it is null until setSubList runs.
     */
    private List<SubPlatformDataBean> SubList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long totalTradeAmount) {
        TotalTradeAmount = totalTradeAmount;
    }

    public long getCurrentMonthTradeAmount() {
        return CurrentMonthTradeAmount;
    }

    public void setCurrentMonthTradeAmount(long currentMonthTradeAmount) {
        CurrentMonthTradeAmount = currentMonthTradeAmount;
    }

    public int getCurrentMonthRecommandUserCount() {
        return CurrentMonthRecommandUserCount;
    }

    public void setCurrentMonthRecommandUserCount(int currentMonthRecommandUserCount) {
        CurrentMonthRecommandUserCount = currentMonthRecommandUserCount;
    }

    public int getTotalRecommandUserCount() {
        return TotalRecommandUserCount;
    }

    public void setTotalRecommandUserCount(int totalRecommandUserCount) {
        TotalRecommandUserCount = totalRecommandUserCount;
    }

    public List<SubPlatformDataBean> getSubList() {
        return SubList;
    }

    public void setSubList(List<SubPlatformDataBean> subList) {
        SubList = subList;
    }

    /**
     * Static nested row type, so rows are created without an outer AgentDetailBean through the
     * implicit no-arg constructor.
     */
    public static class SubPlatformDataBean {

        private String Name;
        private String Phone;
        /**
         * Held as int here while the outer CurrentMonthTradeAmount is long, so a row's value is
         * limited to the int range, at most 2147483647, and narrowing a larger long into it by
         * cast wraps around.
         */
        private int CurrentMonthTradeAmount;
        private int CurrentMonthRecommandUserCount;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getCurrentMonthTradeAmount() {
            return CurrentMonthTradeAmount;
        }

        public void setCurrentMonthTradeAmount(int CurrentMonthTradeAmount) {
            this.CurrentMonthTradeAmount = CurrentMonthTradeAmount;
        }

        public int getCurrentMonthRecommandUserCount() {
            return CurrentMonthRecommandUserCount;
        }

        public void setCurrentMonthRecommandUserCount(int CurrentMonthRecommandUserCount) {
            this.CurrentMonthRecommandUserCount = CurrentMonthRecommandUserCount;
        }
    }
}
