/*
 * Holds one page of receivers. Each row's Id, Name and Phone are read-only. Its select flag starts
 * false and can be set, so a selection can be marked on the row itself without touching the row
 * data.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class TerminalReceiverBean {

    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private int Id;
        private String Name;
        private String Phone;
        private boolean select;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
