/*
 * Holds the channel response: Data carries CodeUserId, Token and a list of Records, and each
 * record has an Icon and a list of Name and Url entries. There are only getters, so the fields are
 * filled from outside by assigning them directly. Any part absent from the data stays null, and
 * CodeUserId stays 0.
 */
package com.raltavik.hymi.zyf;

import java.util.List;

public class ChannelInfoBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int CodeUserId;
        private String Token;
        /**
         * Each record groups its entries under one Icon.
         */
        private List<RecordsBean> Records;

        public int getCodeUserId() {
            return CodeUserId;
        }

        public String getToken() {
            return Token;
        }

        public List<RecordsBean> getRecords() {
            return Records;
        }

        public static class RecordsBean {

            private String Icon;
            private List<DatasBean> Datas;

            public String getIcon() {
                return Icon;
            }

            public List<DatasBean> getDatas() {
                return Datas;
            }

            public static class DatasBean {

                private String Name;
                private String Url;

                public String getName() {
                    return Name;
                }

                public String getUrl() {
                    return Url;
                }
            }
        }
    }
}
