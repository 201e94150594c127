/*
 * Nested data holders, marked deprecated, that describe a summary made of scalar totals plus a
 * list of PosDataBean entries, each of which carries its own list of RewardsBean entries. Data
 * moves only through setters and getters: a caller fills the outer object and attaches the lists,
 * and readers walk from the outer object to PosData and then to Rewards. No method computes,
 * validates or copies anything, so lists are stored and returned by reference and stay null until
 * set. The nested classes are static, so each can be built without an outer instance.
 */
package com.raltavik.hymi.model;

import java.util.List;

@Deprecated
public class AgentCenterBean {

    private int Id;
    private String Avatar;
    private int Level;
    private String LevelName;
    /**
     * Trade amounts use long while the counts below use int; each getter returns whatever was last
     * set, or 0 by default.
     */
    private long TotalTradeAmount;
    private long TodayTradeAmount;
    private int SubMerchantCount;
    private int SubAgentCount;
    private int AgentOrderCount;
    /**
     * Stored and returned as the same reference, so changes to the caller's list show through
     * here; it is null until setPosData is called.
     */
    private List<PosDataBean> PosData;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public long getTodayTradeAmount() {
        return TodayTradeAmount;
    }

    public void setTodayTradeAmount(long TodayTradeAmount) {
        this.TodayTradeAmount = TodayTradeAmount;
    }

    public int getSubMerchantCount() {
        return SubMerchantCount;
    }

    public void setSubMerchantCount(int SubMerchantCount) {
        this.SubMerchantCount = SubMerchantCount;
    }

    public int getSubAgentCount() {
        return SubAgentCount;
    }

    public void setSubAgentCount(int SubAgentCount) {
        this.SubAgentCount = SubAgentCount;
    }

    public int getAgentOrderCount() {
        return AgentOrderCount;
    }

    public void setAgentOrderCount(int AgentOrderCount) {
        this.AgentOrderCount = AgentOrderCount;
    }

    public List<PosDataBean> getPosData() {
        return PosData;
    }

    public void setPosData(List<PosDataBean> PosData) {
        this.PosData = PosData;
    }

    /**
     * Static nested entry type; it is not Parcelable and declares no constructor, so it gets the
     * implicit no-arg one.
     */
    public static class PosDataBean {

        private String PageUrl;
        private int PosType;
        private String PosName;
        private String Icon;
        private String RewardImageUrl;
        /**
         * PosCount and ActivePosCount are independent ints; nothing here keeps ActivePosCount at
         * or below PosCount.
         */
        private int PosCount;
        private int ActivePosCount;
        private List<RewardsBean> Rewards;

        public String getPageUrl() {
            return PageUrl;
        }

        public void setPageUrl(String PageUrl) {
            this.PageUrl = PageUrl;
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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public String getRewardImageUrl() {
            return RewardImageUrl;
        }

        public void setRewardImageUrl(String rewardImageUrl) {
            RewardImageUrl = rewardImageUrl;
        }

        public int getPosCount() {
            return PosCount;
        }

        public void setPosCount(int PosCount) {
            this.PosCount = PosCount;
        }

        public int getActivePosCount() {
            return ActivePosCount;
        }

        public void setActivePosCount(int ActivePosCount) {
            this.ActivePosCount = ActivePosCount;
        }

        public List<RewardsBean> getRewards() {
            return Rewards;
        }

        public void setRewards(List<RewardsBean> Rewards) {
            this.Rewards = Rewards;
        }

        /**
         * Reward entry nested two levels deep, built only through the two-argument constructor
         * below.
         */
        public static class RewardsBean {

            private int Id;
            private int RewardCount;
            private int RewardType;
            private String RewardName;
            /**
             * RewardAmount is a String, unlike the int RewardCount, so any numeric use needs
             * parsing by the reader.
             */
            private String RewardAmount;
            private String Desc;

            /**
             * Being the only constructor, it removes the implicit no-arg constructor, so every
             * RewardsBean needs a count and a description up front. Id, RewardType, RewardName and
             * RewardAmount start as 0 or null. For example, new RewardsBean(3, "x") gives
             * getRewardCount() 3, getDesc() "x" and getId() 0.
             */
            public RewardsBean(int rewardCount, String desc) {
                RewardCount = rewardCount;
                Desc = desc;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getRewardCount() {
                return RewardCount;
            }

            public void setRewardCount(int RewardCount) {
                this.RewardCount = RewardCount;
            }

            public int getRewardType() {
                return RewardType;
            }

            public void setRewardType(int RewardType) {
                this.RewardType = RewardType;
            }

            public String getRewardName() {
                return RewardName;
            }

            public void setRewardName(String RewardName) {
                this.RewardName = RewardName;
            }

            public String getRewardAmount() {
                return RewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                RewardAmount = rewardAmount;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }
        }
    }
}
