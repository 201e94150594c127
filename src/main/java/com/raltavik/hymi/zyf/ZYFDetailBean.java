/*
 * Holds the card-detail response that ZYFCardDetailActivity parses with Gson: a result code, a
 * message, a return type and a data part with the card fields. Gson matches the capitalised field
 * names against the JSON keys as they stand, so renaming a field changes which key fills it.
 */
package com.raltavik.hymi.zyf;

public class ZYFDetailBean {

    /**
     * Code picks the branch in the detail screen: 1000, 1008 and 1012 are handled, and any other
     * code only shows Msg.
     */
    private int Code;
    private String Msg;
    private int ReturnType;
    /**
     * Null when the JSON has no Data key; the detail screen checks this only for codes 1008 and
     * 1012.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getReturnType() {
        return ReturnType;
    }

    public void setReturnType(int ReturnType) {
        this.ReturnType = ReturnType;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Card fields: Url is the page the change button opens, AccountType is passed along with it,
     * and Reason is shown for code 1000.
     */
    public static class DataBean {

        private String BankName;
        private String SettleBankAccountNo;
        private String AccountType;
        private String Reason;
        private String Url;

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getSettleBankAccountNo() {
            return SettleBankAccountNo;
        }

        public void setSettleBankAccountNo(String SettleBankAccountNo) {
            this.SettleBankAccountNo = SettleBankAccountNo;
        }

        public String getAccountType() {
            return AccountType;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
