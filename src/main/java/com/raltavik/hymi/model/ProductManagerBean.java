/*
 * Holds one product-manager summary as plain mutable state in three levels: scalar profile fields
 * on the outer object, a list of PosData entries, and a list of rewards under each entry. Nothing
 * here computes or validates anything. Each accessor reads or writes one field directly, so unset
 * fields keep Java's defaults of 0 or null. The levels are linked only by the list references they
 * hold, and the setters store those references without copying.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class ProductManagerBean {


    private int Id;
    private String Avatar;

    /**
     * Level and LevelName are independent strings; setting one never updates the other.
     */
    private String LevelName;
    private String Level;
    private int AgentOrderCount;

    /**
     * Null until setPosData is called, so code that iterates it must handle null as well as an
     * empty list.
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

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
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

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPosData, and the reverse.
     */
    public void setPosData(List<PosDataBean> PosData) {
        this.PosData = PosData;
    }

    /**
     * One PosData entry holding counts, display links and its own reward list; it declares no
     * constructor, so the implicit no-argument one is available.
     */
    public static class PosDataBean {

        private int PosType;
        private String PosName;
        /**
         * PosCount and the active, unactive, distributed and undistributed counts are stored
         * separately. No sum or range check ties them together here, so keeping them consistent is
         * the caller's job.
         */
        private int PosCount;
        private int ActivePosCount;
        private int UnActivePosCount;
        private String PageUrl;
        private String RewardImageUrl;
        private String Icon;
        private int DistributePosCount;
        private int UnDistributePosCount;

        /**
         * Null until setRewards runs, and shared with the caller by reference in the same way as
         * PosData.
         */
        private List<RewardsBean> Rewards;

        public String getRewardImageUrl() {
            return RewardImageUrl;
        }

        public void setRewardImageUrl(String rewardImageUrl) {
            RewardImageUrl = rewardImageUrl;
        }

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

        public int getPosCount() {
            return PosCount;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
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

        public int getDistributePosCount() {
            return DistributePosCount;
        }

        public void setDistributePosCount(int distributePosCount) {
            DistributePosCount = distributePosCount;
        }

        public int getUnDistributePosCount() {
            return UnDistributePosCount;
        }

        public void setUnDistributePosCount(int unDistributePosCount) {
            UnDistributePosCount = unDistributePosCount;
        }

        public int getUnActivePosCount() {
            return UnActivePosCount;
        }

        public void setUnActivePosCount(int unActivePosCount) {
            UnActivePosCount = unActivePosCount;
        }

        public List<RewardsBean> getRewards() {
            return Rewards;
        }

        public void setRewards(List<RewardsBean> Rewards) {
            this.Rewards = Rewards;
        }


        /**
         * Declaring the two-argument constructor removes Java's implicit no-argument one. Any code
         * creating a RewardsBean must therefore pass a count and a description, and any tool that
         * needs a no-argument constructor cannot build this type.
         */
        public static class RewardsBean {

            private int Id;
            private String RewardName;
            /**
             * RewardAmount is a String while RewardCount is an int, so any arithmetic on the
             * amount needs parsing by the caller.
             */
            private String RewardAmount;
            private int RewardType;
            private int RewardCount;
            private String Desc;

            /**
             * Sets only RewardCount and Desc; Id, RewardName, RewardAmount and RewardType stay at
             * 0 or null until their setters run.
             */
            public RewardsBean(int rewardCount, String desc) {
                this.RewardCount = rewardCount;
                this.Desc = desc;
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

            public void setRewardAmount(String RewardAmount) {
                this.RewardAmount = RewardAmount;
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
