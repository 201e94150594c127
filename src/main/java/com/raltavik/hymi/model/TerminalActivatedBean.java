/*
 * Carries one page of activated-terminal records: paging counts and a list of RecordsBean entries,
 * each with identifiers, a user name and two money amounts. It is marked deprecated, so the
 * compiler warns wherever it is still used. Values go in only through setters and come out through
 * getters, and no method derives or checks anything.
 */
package com.raltavik.hymi.model;

import java.util.List;

@Deprecated
public class TerminalActivatedBean {

    /**
     * The int paging fields default to 0 and Records to null until their setters run, so readers
     * must handle a null list.
     */
    private int TotalCount;
    private int Index;
    private int Size;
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

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean's
     * contents.
     */
    public List<RecordsBean> getRecords() {
        return Records;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getRecords.
     */
    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * One activated terminal. Its money fields are long, so they hold values far beyond the int
     * limit of 2,147,483,647.
     */
    public static class RecordsBean {

        private int Id;
        private int PosType;
        private String PosName;
        private String SN;
        private String TerminalId;
        /**
         * OfflineMoney and OnlineMoney are kept apart and never summed here, so any combined
         * figure is left to the reader.
         */
        private long OfflineMoney;
        private long OnlineMoney;
        private String UserName;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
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

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public long getOfflineMoney() {
            return OfflineMoney;
        }

        public void setOfflineMoney(long offlineMoney) {
            OfflineMoney = offlineMoney;
        }

        public long getOnlineMoney() {
            return OnlineMoney;
        }

        public void setOnlineMoney(long onlineMoney) {
            OnlineMoney = onlineMoney;
        }
    }
}
