/*
 * Holds a titled series of monthly trade totals: Title is a single label, and Detail is a list of
 * DetailBean rows, each pairing a Month string with a long TotalTradeAmount.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class PPTerminalTradeBean {

    private String Title;
    private List<DetailBean> Detail;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> detail) {
        Detail = detail;
    }

    public static class DetailBean {

        /**
         * Month is kept as text and the list keeps whatever order it was given, so no sorting by
         * date happens here.
         */
        private String Month;
        private long TotalTradeAmount;

        public String getMonth() {
            return Month;
        }

        public void setMonth(String month) {
            Month = month;
        }

        public long getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(long totalTradeAmount) {
            TotalTradeAmount = totalTradeAmount;
        }
    }
}
