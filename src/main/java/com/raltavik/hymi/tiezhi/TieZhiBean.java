/*
 * Holds a list response for the TieZhi screen: a cap that is compared with the item count, plus
 * the items themselves, each with a serial, a logo source passed to Glide and the text encoded
 * into its QR code.
 */
package com.raltavik.hymi.tiezhi;

import java.util.List;

public class TieZhiBean {
    /**
     * Compared with the list size in TieZhiActivity.onSuccess; it stays 0 when never set.
     */
    private int LimitCount;
    /**
     * May be null when never set; onSuccess checks for that before reading its size.
     */
    private List<ListBean> List;

    public int getLimitCount() {
        return LimitCount;
    }

    public void setLimitCount(int LimitCount) {
        this.LimitCount = LimitCount;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {
        private String SN;
        private String Logo;
        private String Content;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }
    }
}
