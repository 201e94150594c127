/*
 * Holds a title and a list of per-month income rows, each with a month string and five long
 * amounts. The list is stored by reference, and no method sorts it, sums rows or parses Month. Row
 * order and totals therefore come from whoever fills it.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class EarningsDetailBean {

    private String Title;
    private List<DetailBean> Detail;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * One month's row. Income is its own field, and nothing here checks that it equals the sum of
     * BackIncome, ProfitIncome, TaskIncome and AgentIncome.
     */
    public static class DetailBean {

        /**
         * Kept as a string with no date parsing, so its format is whatever the setter received.
         */
        private String Month;
        private long Income;
        private long BackIncome;
        private long ProfitIncome;
        private long TaskIncome;
        private long AgentIncome;

        public String getMonth() {
            return Month;
        }

        public void setMonth(String Month) {
            this.Month = Month;
        }

        public long getIncome() {
            return Income;
        }

        public void setIncome(long Income) {
            this.Income = Income;
        }

        public long getBackIncome() {
            return BackIncome;
        }

        public void setBackIncome(long BackIncome) {
            this.BackIncome = BackIncome;
        }

        public long getProfitIncome() {
            return ProfitIncome;
        }

        public void setProfitIncome(long ProfitIncome) {
            this.ProfitIncome = ProfitIncome;
        }

        public long getTaskIncome() {
            return TaskIncome;
        }

        public void setTaskIncome(long TaskIncome) {
            this.TaskIncome = TaskIncome;
        }

        public long getAgentIncome() {
            return AgentIncome;
        }

        public void setAgentIncome(long agentIncome) {
            AgentIncome = agentIncome;
        }
    }
}
