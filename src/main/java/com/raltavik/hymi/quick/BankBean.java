/*
 * A mutable data holder for one bank card record: its id, phone, card number, bank name, display
 * strings for logo, watermark and background colour, a disabled flag, and a nested channel record.
 * Every member is a plain getter or setter with no validation, so values are stored and returned
 * exactly as given.
 */
package com.raltavik.hymi.quick;

public class BankBean {

    /**
     * Id and Disabled are primitives, so a record never set reads as 0 and false and can't be told
     * apart from one explicitly set that way; the String and channel fields stay null until set.
     */
    private int Id;
    private String Phone;
    private String BankCardNo;
    private String BankName;
    private String Logo;
    private String Watermark;
    private String BgColor;
    /**
     * Null until setChannelInfo is called; the getter hands back the stored instance itself, so
     * edits made through it show up in this bean.
     */
    private ChannelInfoBean ChannelInfo;
    private boolean Disabled;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String BankCardNo) {
        this.BankCardNo = BankCardNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getWatermark() {
        return Watermark;
    }

    public void setWatermark(String Watermark) {
        this.Watermark = Watermark;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String bgColor) {
        // The parameter differs from the field only in case, so this bare assignment writes the
        // field without needing this.
        BgColor = bgColor;
    }

    public ChannelInfoBean getChannelInfo() {
        return ChannelInfo;
    }

    public void setChannelInfo(ChannelInfoBean ChannelInfo) {
        this.ChannelInfo = ChannelInfo;
    }

    public boolean isDisabled() {
        return Disabled;
    }

    public void setDisabled(boolean disabled) {
        Disabled = disabled;
    }

    /**
     * Being static, a channel record can be built and filled on its own, without an enclosing
     * BankBean.
     */
    public static class ChannelInfoBean {

        private int ChannelId;
        private String ChannelName;
        /**
         * NeedCity, VerifyWay, State and ResendSms are plain ints with no range check, so any
         * value passes through unchanged.
         */
        private int NeedCity;
        private int VerifyWay;
        private boolean IsPay;
        private String RegUrl;
        private int State;
        private int ResendSms;

        public int getChannelId() {
            return ChannelId;
        }

        public void setChannelId(int ChannelId) {
            this.ChannelId = ChannelId;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String ChannelName) {
            this.ChannelName = ChannelName;
        }

        public int getNeedCity() {
            return NeedCity;
        }

        public void setNeedCity(int NeedCity) {
            this.NeedCity = NeedCity;
        }

        public int getVerifyWay() {
            return VerifyWay;
        }

        public void setVerifyWay(int VerifyWay) {
            this.VerifyWay = VerifyWay;
        }

        /**
         * The JavaBean is-prefix is added to a field already named IsPay, which gives the doubled
         * name.
         */
        public boolean isIsPay() {
            return IsPay;
        }

        public void setIsPay(boolean IsPay) {
            this.IsPay = IsPay;
        }

        public String getRegUrl() {
            return RegUrl;
        }

        public void setRegUrl(String RegUrl) {
            this.RegUrl = RegUrl;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public int getResendSms() {
            return ResendSms;
        }

        public void setResendSms(int resendSms) {
            ResendSms = resendSms;
        }
    }
}
