/*
 * Holds one page of records: TotalCount, Index and Size describe the page, and Records holds its
 * entries, each with an id, a name, a PosName, an SN and an add time. The class only stores these
 * values. It computes no page count or offset and does not check that the list length matches
 * Size.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class ReceiveRecordBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until setRecords runs; the list reference is stored and returned as is, so caller and
     * bean share it.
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
        private String RealName;
        private String PosName;
        private String SN;
        /**
         * AddTime is a String, so no date parsing or ordering happens here.
         */
        private String AddTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String PosName) {
            this.PosName = PosName;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
