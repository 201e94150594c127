/*
 * Holds a code response's Data with TerminalId, PayUrl, Qrcode and ShowQrcode as strings, each
 * null when absent.
 */
package com.raltavik.hymi.zyf;

public class CodeInfoBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String TerminalId;
        private String PayUrl;
        private String Qrcode;
        private String ShowQrcode;

        public String getTerminalId() {
            return TerminalId;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        public String getQrcode() {
            return Qrcode;
        }

        public String getShowQrcode() {
            return ShowQrcode;
        }
    }
}
