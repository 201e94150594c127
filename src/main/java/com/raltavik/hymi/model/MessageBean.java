/*
 * Each message record holds a title, content, URL and add time, all Strings with getters only.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class MessageBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private String Title;
        private String Content;
        /**
         * Kept as plain text; no URL parsing is done here.
         */
        private String Url;
        private String AddTime;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getUrl() {
            return Url;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
