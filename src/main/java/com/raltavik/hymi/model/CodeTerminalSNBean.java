/*
 * Pairs one BgUrl string with a list of QrCodeBean entries, each holding a TerminalId string and
 * its QrCodeUrl string. Callers set the list and then read the two strings of each entry; the list
 * is stored by reference and stays null until set.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class CodeTerminalSNBean {

    private String BgUrl;
    private List<QrCodeBean> TerminalIds;

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public List<QrCodeBean> getTerminalIds() {
        return TerminalIds;
    }

    public void setTerminalIds(List<QrCodeBean> TerminalIds) {
        this.TerminalIds = TerminalIds;
    }

    public static class QrCodeBean {

        private String TerminalId;
        private String QrCodeUrl;

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getQrCodeUrl() {
            return QrCodeUrl;
        }

        public void setQrCodeUrl(String QrCodeUrl) {
            this.QrCodeUrl = QrCodeUrl;
        }
    }
}
