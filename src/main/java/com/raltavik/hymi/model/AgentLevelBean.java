/*
 * Pairs a Level number with a list of LevelListBean entries. Each entry carries an id, level,
 * name, price and profit rate, plus a select flag.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class AgentLevelBean {

    private int Level;
    private List<LevelListBean> LevelList;

    public int getLevel() {
        return Level;
    }

    public List<LevelListBean> getLevelList() {
        return LevelList;
    }

    public static class LevelListBean {

        private int Id;
        private int Level;
        private String Name;
        private int Price;
        private String ProfitRate;
        /**
         * Starts false and changes only through setSelect. The other fields have no setters.
         */
        private boolean select;

        public int getId() {
            return Id;
        }

        public int getLevel() {
            return Level;
        }

        public String getName() {
            return Name;
        }

        public int getPrice() {
            return Price;
        }

        public String getProfitRate() {
            return ProfitRate;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
