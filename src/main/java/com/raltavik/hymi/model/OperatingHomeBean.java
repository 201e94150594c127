/*
 * Holds a snapshot of a user's operating figures: lifetime money totals as long values, lifetime
 * counts as int values, two link strings, the user's level and a summary text. Current-month
 * figures live in the nested PlatformDataBean, which carries a list of SubPlatformDataBean rows,
 * one per channel, each with its own monthly figures and the text strings kept beside them.
 * LevelListBean rows make up the table of levels. Every member is a plain getter and setter pair
 * with no validation, derivation or shared state, so any object may be null and any number zero
 * until its setter runs.
 */
package com.raltavik.hymi.model;

import java.util.List;

/**
 * Marked deprecated, so the compiler warns wherever the class is still referenced; the members
 * themselves behave as usual.
 */
@Deprecated
public class OperatingHomeBean {

    /**
     * The money totals at this level are long, so they can go beyond the int maximum of
     * 2,147,483,647 that limits the monthly fields of the nested classes.
     */
    private long CurrentMonthProfit;//当月收益
    private long ProfitBalance;//收益余额
    private long TotalTradeAmount;//历史pos交易额度
    private long TotalGasAmount;//历史交易油卡额度
    private long TotalIncome;//历史收益
    /**
     * Counts are int and default to 0 when never set, which cannot be told apart from a real count
     * of zero.
     */
    private int TotalActiveCount;//历史激活
    /**
     * Null until setPlatformData runs, so code reading monthly figures through getPlatformData()
     * has to check for null first.
     */
    private PlatformDataBean PlatformData;
    private int TotalRecommandUserCount;//历史拓展商户
    /**
     * Both link fields are stored exactly as given, with no check that they are well-formed.
     */
    private String PolicyUrl;//政策图片连接
    private String UpgradeUrl;//帮助连接
    /**
     * A bare int; nothing in this class ties it to the Level of any entry in LevelList, so any
     * matching against the table is left to the caller.
     */
    private int Level;//当前用户等级
    private String Summary;//说明
    /**
     * The list reference is stored and returned as is, so getLevelList hands out the same list and
     * any change made through it is seen by every holder of this bean.
     */
    private List<LevelListBean> LevelList;

    public long getCurrentMonthProfit() {
        return CurrentMonthProfit;
    }

    public void setCurrentMonthProfit(long currentMonthProfit) {
        CurrentMonthProfit = currentMonthProfit;
    }

    public long getProfitBalance() {
        return ProfitBalance;
    }

    public void setProfitBalance(long profitBalance) {
        ProfitBalance = profitBalance;
    }

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long totalTradeAmount) {
        TotalTradeAmount = totalTradeAmount;
    }

    public long getTotalGasAmount() {
        return TotalGasAmount;
    }

    public void setTotalGasAmount(long totalGasAmount) {
        TotalGasAmount = totalGasAmount;
    }

    public long getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(long totalIncome) {
        TotalIncome = totalIncome;
    }

    public int getTotalActiveCount() {
        return TotalActiveCount;
    }

    public void setTotalActiveCount(int TotalActiveCount) {
        // The parameter has the same name as the field, so the this. qualifier is what makes the
        // assignment reach the field; without it the parameter would be assigned to itself and the
        // field would stay 0.
        this.TotalActiveCount = TotalActiveCount;
    }

    public PlatformDataBean getPlatformData() {
        return PlatformData;
    }

    public void setPlatformData(PlatformDataBean PlatformData) {
        this.PlatformData = PlatformData;
    }

    public int getTotalRecommandUserCount() {
        return TotalRecommandUserCount;
    }

    public void setTotalRecommandUserCount(int totalRecommandUserCount) {
        TotalRecommandUserCount = totalRecommandUserCount;
    }

    public String getPolicyUrl() {
        return PolicyUrl;
    }

    public void setPolicyUrl(String PolicyUrl) {
        this.PolicyUrl = PolicyUrl;
    }

    public String getUpgradeUrl() {
        return UpgradeUrl;
    }

    public void setUpgradeUrl(String UpgradeUrl) {
        this.UpgradeUrl = UpgradeUrl;
    }

    public List<LevelListBean> getLevelList() {
        return LevelList;
    }

    public void setLevelList(List<LevelListBean> levelList) {
        LevelList = levelList;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    /**
     * Current-month figures for the whole platform plus a per-channel breakdown; being a static
     * nested class, it holds no reference to an enclosing OperatingHomeBean and can be built on
     * its own.
     */
    public static class PlatformDataBean {

        /**
         * Monthly amounts are int here, unlike the long lifetime totals of the outer class, so a
         * monthly value above 2,147,483,647 cannot be held.
         */
        private int CurrentMonthTradeAmount;//当月POS 交易额度
        private int CurrentMonthActiveCount;//当月激活台数
        private int CurrentMonthGasAmount;//当月油站
        private int CurrentMonthRecommandUserCount;//当月拓展商户
        /**
         * One SubPlatformDataBean per channel; nothing checks that the channel figures add up to
         * the platform figures above, since each is set separately.
         */
        private List<SubPlatformDataBean> SubPlatformData;

        public int getCurrentMonthTradeAmount() {
            return CurrentMonthTradeAmount;
        }

        public void setCurrentMonthTradeAmount(int CurrentMonthTradeAmount) {
            // Parameter and field share a name, so this. is required for the value to be stored.
            this.CurrentMonthTradeAmount = CurrentMonthTradeAmount;
        }

        public int getCurrentMonthActiveCount() {
            return CurrentMonthActiveCount;
        }

        public void setCurrentMonthActiveCount(int CurrentMonthActiveCount) {
            this.CurrentMonthActiveCount = CurrentMonthActiveCount;
        }

        public int getCurrentMonthGasAmount() {
            return CurrentMonthGasAmount;
        }

        public void setCurrentMonthGasAmount(int currentMonthGasAmount) {
            CurrentMonthGasAmount = currentMonthGasAmount;
        }

        public int getCurrentMonthRecommandUserCount() {
            return CurrentMonthRecommandUserCount;
        }

        public void setCurrentMonthRecommandUserCount(int currentMonthRecommandUserCount) {
            CurrentMonthRecommandUserCount = currentMonthRecommandUserCount;
        }

        public List<SubPlatformDataBean> getSubPlatformData() {
            return SubPlatformData;
        }

        public void setSubPlatformData(List<SubPlatformDataBean> SubPlatformData) {
            this.SubPlatformData = SubPlatformData;
        }

        /**
         * A single channel row: its own monthly numbers plus four *FieldName strings, which are
         * stored separately from the numbers and never derived from them, so changing a figure
         * leaves its accompanying text untouched.
         */
        public static class SubPlatformDataBean {

            private String Name;//通道名称
            private String Phone;//通道电话
            private int CurrentMonthTradeAmount;//当月POS交易额
            private int CurrentMonthActiveCount;//当月激活台数
            private int CurrentMonthGasAmount;
            private int CurrentMonthRecommandUserCount;//当月拓展商户
            private String TradeFieldName;//当月POS交易额
            private String ActiveFieldName;//激活台数
            private String RealNameFieldName;//拓展商户字段
            private String PhoneFieldName;//通道电话

            public String getTradeFieldName() {
                return TradeFieldName;
            }

            public void setTradeFieldName(String tradeFieldName) {
                TradeFieldName = tradeFieldName;
            }

            public String getActiveFieldName() {
                return ActiveFieldName;
            }

            public void setActiveFieldName(String activeFieldName) {
                ActiveFieldName = activeFieldName;
            }

            public String getRealNameFieldName() {
                return RealNameFieldName;
            }

            public void setRealNameFieldName(String realNameFieldName) {
                RealNameFieldName = realNameFieldName;
            }

            public String getPhoneFieldName() {
                return PhoneFieldName;
            }

            public void setPhoneFieldName(String phoneFieldName) {
                PhoneFieldName = phoneFieldName;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                // As in the other setters whose parameter shares the field's name, removing this.
                // would silently leave the field null.
                this.Name = Name;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public int getCurrentMonthTradeAmount() {
                return CurrentMonthTradeAmount;
            }

            public void setCurrentMonthTradeAmount(int currentMonthTradeAmount) {
                CurrentMonthTradeAmount = currentMonthTradeAmount;
            }

            public int getCurrentMonthActiveCount() {
                return CurrentMonthActiveCount;
            }

            public void setCurrentMonthActiveCount(int currentMonthActiveCount) {
                CurrentMonthActiveCount = currentMonthActiveCount;
            }

            public int getCurrentMonthGasAmount() {
                return CurrentMonthGasAmount;
            }

            public void setCurrentMonthGasAmount(int currentMonthGasAmount) {
                CurrentMonthGasAmount = currentMonthGasAmount;
            }

            public int getCurrentMonthRecommandUserCount() {
                return CurrentMonthRecommandUserCount;
            }

            public void setCurrentMonthRecommandUserCount(int currentMonthRecommandUserCount) {
                CurrentMonthRecommandUserCount = currentMonthRecommandUserCount;
            }

        }
    }

    /**
     * One row of the level table. RecommendUserCount, Price, ProfitRate, Region and Unit are all
     * Strings, so they are kept as received text; any arithmetic on Price or ProfitRate needs
     * parsing by the caller, and that parsing fails on non-numeric text.
     */
    public static class LevelListBean {

        //等级表
        private int Id;
        /**
         * Id and Level are separate ints, and nothing here keeps either of them unique across the
         * entries of LevelList.
         */
        private int Level;//等级
        private String Name;//名称
        private String RecommendUserCount;//邀请提示内容
        private String Price;//购买价格
        private String ProfitRate;//收益比率
        private String Region;//区域
        private String Unit;//单位

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getRecommendUserCount() {
            return RecommendUserCount;
        }

        public void setRecommendUserCount(String recommendUserCount) {
            RecommendUserCount = recommendUserCount;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getProfitRate() {
            return ProfitRate;
        }

        public void setProfitRate(String profitRate) {
            ProfitRate = profitRate;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String region) {
            Region = region;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }
    }
}
