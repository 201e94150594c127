/*
 * Carries the figures for a team view: an overall trade amount, device and sub counts, then groups
 * of month and today values for own and team trade amounts, user counts, active device counts and
 * two other monthly values, plus a nested block of title strings. Each group is declared after a
 * String whose name ends in FieldName. The class only stores and returns values: nothing is
 * summed, validated or kept in step between fields. TitleData is a separate object that the caller
 * must create and attach with setTitleData.
 */
package com.raltavik.hymi.model;

public class MyTeamBean {

    /**
     * Null until setTitleData is called; the getter hands back the same object, so edits made
     * through it change what this bean holds.
     */
    private TitleDataBean TitleData;
    /**
     * Amount fields are long while count fields are int, so large sums do not wrap at 2147483647
     * the way an int would.
     */
    private long TotalTradeAmount;
    private int TotalPosCount;
    private int SubCount;
    /**
     * Declared first in the trade group; the four long amounts below follow it, split by month or
     * today and by own or team.
     */
    private String TradeFieldName;
    private long CurrentMonthTradeAmount;
    private long TodayTradeAmount;
    /**
     * Team values are stored on their own; for example a CurrentMonthTradeAmount of 500 and a
     * CurrentMonthTeamTradeAmount of 0 can coexist, since no code adds one into the other.
     */
    private long CurrentMonthTeamTradeAmount;
    private long TodayTeamTradeAmount;
    /**
     * Declared first in the user group; the four int counts below follow the same month, today,
     * own and team split as the trade group.
     */
    private String UserFieldName;
    private int CurrentMonthUserCount;
    private int TodayUserCount;
    private int CurrentMonthTeamUserCount;
    private int TodayTeamUserCount;
    /**
     * Declared first in the device group; its four counts are declared in the order month, team
     * month, today, team today, unlike the user group.
     */
    private String PosFieldName;
    private int CurrentMonthPosActiveCount;
    private int CurrentMonthTeamPosActiveCount;
    private int TodayPosActiveCount;
    private int TodayTeamPosActiveCount;
    /**
     * Declared first in the last group, which mixes a long amount and an int count.
     */
    private String OtherFieldName;
    private long CurrentMonthGasAmount;
    private int CurrentMonthCardCount;

    public TitleDataBean getTitleData() {
        return TitleData;
    }

    public void setTitleData(TitleDataBean TitleData) {
        this.TitleData = TitleData;
    }

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    /**
     * Assigning without this works because Java names are case sensitive, so TotalTradeAmount is
     * the field and totalTradeAmount the parameter; renaming the parameter to match the field
     * would turn this into a self-assignment and leave the field at 0.
     */
    public void setTotalTradeAmount(long totalTradeAmount) {
        TotalTradeAmount = totalTradeAmount;
    }

    public int getTotalPosCount() {
        return TotalPosCount;
    }

    /**
     * No range check, so negative values are stored as given.
     */
    public void setTotalPosCount(int totalPosCount) {
        TotalPosCount = totalPosCount;
    }

    public int getSubCount() {
        return SubCount;
    }

    public void setSubCount(int subCount) {
        SubCount = subCount;
    }

    public String getTradeFieldName() {
        return TradeFieldName;
    }

    /**
     * String fields start as null, not as an empty string, until their setter runs.
     */
    public void setTradeFieldName(String tradeFieldName) {
        TradeFieldName = tradeFieldName;
    }

    public long getCurrentMonthTradeAmount() {
        return CurrentMonthTradeAmount;
    }

    /**
     * Like the other setters here, it replaces the value outright; calling it twice keeps only the
     * second value.
     */
    public void setCurrentMonthTradeAmount(long currentMonthTradeAmount) {
        CurrentMonthTradeAmount = currentMonthTradeAmount;
    }

    public long getTodayTradeAmount() {
        return TodayTradeAmount;
    }

    public void setTodayTradeAmount(long todayTradeAmount) {
        TodayTradeAmount = todayTradeAmount;
    }

    public long getCurrentMonthTeamTradeAmount() {
        return CurrentMonthTeamTradeAmount;
    }

    /**
     * Takes any long; a caller combining this with CurrentMonthTradeAmount must do its own
     * addition.
     */
    public void setCurrentMonthTeamTradeAmount(long currentMonthTeamTradeAmount) {
        CurrentMonthTeamTradeAmount = currentMonthTeamTradeAmount;
    }

    public long getTodayTeamTradeAmount() {
        return TodayTeamTradeAmount;
    }

    public void setTodayTeamTradeAmount(long todayTeamTradeAmount) {
        TodayTeamTradeAmount = todayTeamTradeAmount;
    }

    public String getUserFieldName() {
        return UserFieldName;
    }

    public void setUserFieldName(String userFieldName) {
        UserFieldName = userFieldName;
    }

    public int getCurrentMonthUserCount() {
        return CurrentMonthUserCount;
    }

    /**
     * Counts default to 0, so an unset count and a count set to 0 cannot be told apart.
     */
    public void setCurrentMonthUserCount(int currentMonthUserCount) {
        CurrentMonthUserCount = currentMonthUserCount;
    }

    public int getTodayUserCount() {
        return TodayUserCount;
    }

    public void setTodayUserCount(int todayUserCount) {
        TodayUserCount = todayUserCount;
    }

    public int getCurrentMonthTeamUserCount() {
        return CurrentMonthTeamUserCount;
    }

    public void setCurrentMonthTeamUserCount(int currentMonthTeamUserCount) {
        CurrentMonthTeamUserCount = currentMonthTeamUserCount;
    }

    public int getTodayTeamUserCount() {
        return TodayTeamUserCount;
    }

    public void setTodayTeamUserCount(int todayTeamUserCount) {
        TodayTeamUserCount = todayTeamUserCount;
    }

    public String getPosFieldName() {
        return PosFieldName;
    }

    public void setPosFieldName(String posFieldName) {
        PosFieldName = posFieldName;
    }

    public int getCurrentMonthPosActiveCount() {
        return CurrentMonthPosActiveCount;
    }

    /**
     * Kept separate from getTotalPosCount; nothing ties the active count to the total.
     */
    public void setCurrentMonthPosActiveCount(int currentMonthPosActiveCount) {
        CurrentMonthPosActiveCount = currentMonthPosActiveCount;
    }

    public int getCurrentMonthTeamPosActiveCount() {
        return CurrentMonthTeamPosActiveCount;
    }

    public void setCurrentMonthTeamPosActiveCount(int currentMonthTeamPosActiveCount) {
        CurrentMonthTeamPosActiveCount = currentMonthTeamPosActiveCount;
    }

    public int getTodayPosActiveCount() {
        return TodayPosActiveCount;
    }

    public void setTodayPosActiveCount(int todayPosActiveCount) {
        TodayPosActiveCount = todayPosActiveCount;
    }

    public int getTodayTeamPosActiveCount() {
        return TodayTeamPosActiveCount;
    }

    public void setTodayTeamPosActiveCount(int todayTeamPosActiveCount) {
        TodayTeamPosActiveCount = todayTeamPosActiveCount;
    }

    public String getOtherFieldName() {
        return OtherFieldName;
    }

    public void setOtherFieldName(String otherFieldName) {
        OtherFieldName = otherFieldName;
    }

    public long getCurrentMonthGasAmount() {
        return CurrentMonthGasAmount;
    }

    /**
     * Stored as a long like the other amounts, while the card count beside it is an int.
     */
    public void setCurrentMonthGasAmount(long currentMonthGasAmount) {
        CurrentMonthGasAmount = currentMonthGasAmount;
    }

    public int getCurrentMonthCardCount() {
        return CurrentMonthCardCount;
    }

    public void setCurrentMonthCardCount(int currentMonthCardCount) {
        CurrentMonthCardCount = currentMonthCardCount;
    }

    /**
     * Static nested holder of 23 String fields: 16 named by the T-pattern and 7 upper-case TEAM_
     * names. All start as null. Nothing in this type links a title to a numeric field of the
     * enclosing class, so a caller must pair them itself.
     */
    public static class TitleDataBean {

        private String T1T0TeamTitle;
        private String T1T1TeamTitle;
        private String T2T0TeamTitle;
        private String T2T1TeamTitle;
        private String T2T2TeamTitle;
        private String T2T3TeamTitle;
        private String T2T4TeamTitle;
        private String T3T0TeamTitle;
        private String T3T1TeamTitle;
        private String T3T2TeamTitle;
        private String T3T3TeamTitle;
        private String T3T4TeamTitle;
        /**
         * These four fields are declared after T3T4TeamTitle rather than next to their numeric
         * neighbours, and their accessors follow that declaration order.
         */
        private String T2T5TeamTitle;
        private String T2T6TeamTitle;
        private String T3T5TeamTitle;
        private String T3T6TeamTitle;
        /**
         * Held as a String even though the enclosing class keeps its counts as int or long values.
         */
        private String TEAM_TOTAL_POS_COUNT;
        private String TEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT;
        private String TEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT;
        private String TEAM_CURRENTMONTH_POS_ACTIVE_COUNT;
        private String TEAM_YESTERDAY_POS_ACTIVE_COUNT;
        private String TEAM_CURRENTMONTH_GAS_AMOUNT;
        private String TEAM_CURRENTMONTH_CARD_COUNT;

        public String getT1T0TeamTitle() {
            return T1T0TeamTitle;
        }

        /**
         * The parameter has exactly the field's name, so this. is required; without it the field
         * would never change.
         */
        public void setT1T0TeamTitle(String T1T0TeamTitle) {
            this.T1T0TeamTitle = T1T0TeamTitle;
        }

        public String getT1T1TeamTitle() {
            return T1T1TeamTitle;
        }

        public void setT1T1TeamTitle(String T1T1TeamTitle) {
            this.T1T1TeamTitle = T1T1TeamTitle;
        }

        public String getT2T0TeamTitle() {
            return T2T0TeamTitle;
        }

        public void setT2T0TeamTitle(String T2T0TeamTitle) {
            this.T2T0TeamTitle = T2T0TeamTitle;
        }

        public String getT2T1TeamTitle() {
            return T2T1TeamTitle;
        }

        public void setT2T1TeamTitle(String T2T1TeamTitle) {
            this.T2T1TeamTitle = T2T1TeamTitle;
        }

        public String getT2T2TeamTitle() {
            return T2T2TeamTitle;
        }

        public void setT2T2TeamTitle(String T2T2TeamTitle) {
            this.T2T2TeamTitle = T2T2TeamTitle;
        }

        public String getT2T3TeamTitle() {
            return T2T3TeamTitle;
        }

        public void setT2T3TeamTitle(String T2T3TeamTitle) {
            this.T2T3TeamTitle = T2T3TeamTitle;
        }

        public String getT2T4TeamTitle() {
            return T2T4TeamTitle;
        }

        public void setT2T4TeamTitle(String T2T4TeamTitle) {
            this.T2T4TeamTitle = T2T4TeamTitle;
        }

        public String getT3T0TeamTitle() {
            return T3T0TeamTitle;
        }

        public void setT3T0TeamTitle(String T3T0TeamTitle) {
            this.T3T0TeamTitle = T3T0TeamTitle;
        }

        public String getT3T1TeamTitle() {
            return T3T1TeamTitle;
        }

        public void setT3T1TeamTitle(String T3T1TeamTitle) {
            this.T3T1TeamTitle = T3T1TeamTitle;
        }

        public String getT3T2TeamTitle() {
            return T3T2TeamTitle;
        }

        public void setT3T2TeamTitle(String T3T2TeamTitle) {
            this.T3T2TeamTitle = T3T2TeamTitle;
        }

        public String getT3T3TeamTitle() {
            return T3T3TeamTitle;
        }

        public void setT3T3TeamTitle(String T3T3TeamTitle) {
            this.T3T3TeamTitle = T3T3TeamTitle;
        }

        public String getT3T4TeamTitle() {
            return T3T4TeamTitle;
        }

        public void setT3T4TeamTitle(String T3T4TeamTitle) {
            this.T3T4TeamTitle = T3T4TeamTitle;
        }

        public String getT2T5TeamTitle() {
            return T2T5TeamTitle;
        }

        public void setT2T5TeamTitle(String T2T5TeamTitle) {
            this.T2T5TeamTitle = T2T5TeamTitle;
        }

        public String getT2T6TeamTitle() {
            return T2T6TeamTitle;
        }

        public void setT2T6TeamTitle(String T2T6TeamTitle) {
            this.T2T6TeamTitle = T2T6TeamTitle;
        }

        public String getT3T5TeamTitle() {
            return T3T5TeamTitle;
        }

        public void setT3T5TeamTitle(String T3T5TeamTitle) {
            this.T3T5TeamTitle = T3T5TeamTitle;
        }

        public String getT3T6TeamTitle() {
            return T3T6TeamTitle;
        }

        public void setT3T6TeamTitle(String T3T6TeamTitle) {
            this.T3T6TeamTitle = T3T6TeamTitle;
        }

        /**
         * Returns null unless setTEAM_TOTAL_POS_COUNT was called first.
         */
        public String getTEAM_TOTAL_POS_COUNT() {
            return TEAM_TOTAL_POS_COUNT;
        }

        /**
         * Stores whatever String is passed, including null, with no trimming or checks.
         */
        public void setTEAM_TOTAL_POS_COUNT(String TEAM_TOTAL_POS_COUNT) {
            this.TEAM_TOTAL_POS_COUNT = TEAM_TOTAL_POS_COUNT;
        }

        public String getTEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT() {
            return TEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT;
        }

        public void setTEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT(String TEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT) {
            this.TEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT = TEAM_CURRENTMONTH_TEAM_POS_ACTIVE_COUNT;
        }

        public String getTEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT() {
            return TEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT;
        }

        public void setTEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT(String TEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT) {
            this.TEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT = TEAM_YESTERDAY_TEAM_POS_ACTIVE_COUNT;
        }

        public String getTEAM_CURRENTMONTH_POS_ACTIVE_COUNT() {
            return TEAM_CURRENTMONTH_POS_ACTIVE_COUNT;
        }

        public void setTEAM_CURRENTMONTH_POS_ACTIVE_COUNT(String TEAM_CURRENTMONTH_POS_ACTIVE_COUNT) {
            this.TEAM_CURRENTMONTH_POS_ACTIVE_COUNT = TEAM_CURRENTMONTH_POS_ACTIVE_COUNT;
        }

        public String getTEAM_YESTERDAY_POS_ACTIVE_COUNT() {
            return TEAM_YESTERDAY_POS_ACTIVE_COUNT;
        }

        public void setTEAM_YESTERDAY_POS_ACTIVE_COUNT(String TEAM_YESTERDAY_POS_ACTIVE_COUNT) {
            this.TEAM_YESTERDAY_POS_ACTIVE_COUNT = TEAM_YESTERDAY_POS_ACTIVE_COUNT;
        }

        public String getTEAM_CURRENTMONTH_GAS_AMOUNT() {
            return TEAM_CURRENTMONTH_GAS_AMOUNT;
        }

        public void setTEAM_CURRENTMONTH_GAS_AMOUNT(String TEAM_CURRENTMONTH_GAS_AMOUNT) {
            this.TEAM_CURRENTMONTH_GAS_AMOUNT = TEAM_CURRENTMONTH_GAS_AMOUNT;
        }

        public String getTEAM_CURRENTMONTH_CARD_COUNT() {
            return TEAM_CURRENTMONTH_CARD_COUNT;
        }

        public void setTEAM_CURRENTMONTH_CARD_COUNT(String TEAM_CURRENTMONTH_CARD_COUNT) {
            this.TEAM_CURRENTMONTH_CARD_COUNT = TEAM_CURRENTMONTH_CARD_COUNT;
        }
    }
}
