/*
 * Models a page of terminals: paging counts, a background address string and a list of RecordsBean
 * rows. Each row adds a select flag, the only field with an explicit initial value, which stays
 * false until setSelect changes it. Nothing here validates or computes. Setters store what they
 * are given and getters return it unchanged, including a null Records list if none was set.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class TerminalListBean {

    private int TotalCount;
    private int Index;
    private int Size;

    private String BgUrl;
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

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    /**
     * Hands back the same list reference that setRecords stored; no copy is made in either
     * direction.
     */
    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private int PosType;
        private String PosName;
        private String SN;
        private String TerminalId;
        /**
         * Because its accessors are isShowQrcode and setShowQrcode, JavaBeans naming gives this
         * field the property name showQrcode, not isShowQrcode.
         */
        private boolean IsShowQrcode;

        /**
         * Lowercase and initialised, unlike its neighbours, so every freshly built row starts
         * unselected regardless of the other values it receives.
         */
        private boolean select = false;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowQrcode() {
            return IsShowQrcode;
        }

        public void setShowQrcode(boolean showQrcode) {
            IsShowQrcode = showQrcode;
        }
    }
}
