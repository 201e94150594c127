/*
 * Holds a summary figure together with the rows behind it: UserCount, TotalIntValue, DecimalValue
 * and Unit describe the whole set, and DetailList carries one DetailListBean per entry, each with
 * its own IntValue and DecimalValue. The totals are stored, not summed from DetailList, so they
 * are never kept in step with it; three rows with an IntValue of 2 each can sit beside any
 * TotalIntValue at all.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class PersonalDetailBean {

    private int UserCount;
    private int TotalIntValue;
    /**
     * A double, so values such as 0.1 are binary approximations, and sums of many of them can
     * drift in the last digits.
     */
    private double DecimalValue;
    /**
     * A single unit for the whole object; the rows in DetailList carry no unit of their own.
     */
    private String Unit;
    private List<DetailListBean> DetailList;

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }

    public int getTotalIntValue() {
        return TotalIntValue;
    }

    public void setTotalIntValue(int TotalIntValue) {
        this.TotalIntValue = TotalIntValue;
    }

    public double getDecimalValue() {
        return DecimalValue;
    }

    public void setDecimalValue(double DecimalValue) {
        this.DecimalValue = DecimalValue;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public List<DetailListBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<DetailListBean> DetailList) {
        this.DetailList = DetailList;
    }

    /**
     * A row mixing person fields (UserId, UserName, LevelName) with device fields (TerminalId,
     * PosName, MerchantName); any String may be null when unset, and StartTime is plain text
     * rather than a parsed date.
     */
    public static class DetailListBean {

        private int UserId;
        private String UserName;
        private String LevelName;
        private String TerminalId;
        private double DecimalValue;
        private int IntValue;
        private String PosName;
        private String MerchantName;
        private String StartTime;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public double getDecimalValue() {
            return DecimalValue;
        }

        public void setDecimalValue(double DecimalValue) {
            this.DecimalValue = DecimalValue;
        }

        public int getIntValue() {
            return IntValue;
        }

        public void setIntValue(int IntValue) {
            this.IntValue = IntValue;
        }

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String posName) {
            PosName = posName;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }
    }
}
