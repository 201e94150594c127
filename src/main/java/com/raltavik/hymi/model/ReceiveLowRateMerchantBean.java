/*
 * Carries a merchant review record: a nested MerchantBean with identity, bank, shop and
 * review-state fields, beside outer display strings such as PhotoUrl, Prompt and a first title and
 * message. Every member is a plain getter or setter over one field, so the class holds data only
 * and enforces no format, range or required field. The outer object only references the nested
 * bean, which is null until setMerchant is called, so readers must check it before calling its
 * getters.
 */
package com.raltavik.hymi.model;

public class ReceiveLowRateMerchantBean {

    /**
     * Null until setMerchant runs; getMerchant returns that same instance, so edits made through
     * it change this object's data.
     */
    private MerchantBean Merchant;

    private String PhotoUrl;

    /**
     * 复审结果提示
     */
    private String Prompt;

    /**
     * FirstTitle and FirstMsg form one title and message pair, whereas the QR-code record in this
     * package carries three such pairs.
     */
    private String FirstMsg;

    private String FirstTitle;

    public MerchantBean getMerchant() {
        return Merchant;
    }

    public void setMerchant(MerchantBean Merchant) {
        this.Merchant = Merchant;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getFirstMsg() {
        return FirstMsg;
    }

    public void setFirstMsg(String FirstMsg) {
        this.FirstMsg = FirstMsg;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        FirstTitle = firstTitle;
    }

    public String getPrompt() {
        return Prompt;
    }

    public void setPrompt(String prompt) {
        Prompt = prompt;
    }

    /**
     * Shares its simple name with ReceiveQRCodeMerchantBean.MerchantBean in the same package, so
     * code that uses both must qualify it as ReceiveLowRateMerchantBean.MerchantBean. The two have
     * different fields and are not interchangeable.
     */
    public static class MerchantBean {


        /**
         * Every field here except State is a String, including Birthday, IssueDate and BankCard.
         * No date or number parsing happens, so any format rules belong to the caller.
         */
        private String Birthday;

        private String Address;

        private String BankCard;

        private String BankName;

        private String RealName;

        private String Sex;

        private String Nation;

        /**
         * Occur and OccurValue are set independently, and nothing keeps them in step.
         */
        private String Occur;

        private String OccurValue;

        private String Location;

        private String IssueDate;

        private String IdCode;

        private String ShopName;

        private String BusiScope;

        private String SignOrg;

        private String BankCode;

        /**
         * The three ID-card fields are independent strings; none is required or checked here.
         */
        private String IDCardInHand;

        private String IDCardFront;

        private String IDCardBack;


        /**
         * 审核状态
         */
        private int State;

        /**
         * StateValue sits beside the int State and has its own setter, so the two can disagree
         * unless the caller sets both.
         */
        private String StateValue;

        /**
         * 审核提示
         */
        private String Msg;

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getSignOrg() {
            return SignOrg;
        }

        public void setSignOrg(String SignOrg) {
            this.SignOrg = SignOrg;
        }

        public String getOccur() {
            return Occur;
        }

        public void setOccur(String Occur) {
            this.Occur = Occur;
        }

        public String getOccurValue() {
            return OccurValue;
        }

        public void setOccurValue(String occurValue) {
            OccurValue = occurValue;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String Nation) {
            this.Nation = Nation;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String IssueDate) {
            this.IssueDate = IssueDate;
        }

        public String getIdCode() {
            return IdCode;
        }

        public void setIdCode(String IdCode) {
            this.IdCode = IdCode;
        }

        public String getBusiScope() {
            return BusiScope;
        }

        public void setBusiScope(String BusiScope) {
            this.BusiScope = BusiScope;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String BankCode) {
            this.BankCode = BankCode;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBankCard() {
            return BankCard;
        }

        public void setBankCard(String BankCard) {
            this.BankCard = BankCard;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getState() {
            return State;
        }

        /**
         * State defaults to 0 when never set, so here an unset state cannot be told apart from one
         * explicitly set to 0.
         */
        public void setState(int State) {
            this.State = State;
        }

        public String getStateValue() {
            return StateValue;
        }

        public void setStateValue(String stateValue) {
            StateValue = stateValue;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getIDCardFront() {
            return IDCardFront;
        }

        public void setIDCardFront(String IDCardFront) {
            this.IDCardFront = IDCardFront;
        }

        public String getIDCardBack() {
            return IDCardBack;
        }

        public void setIDCardBack(String IDCardBack) {
            this.IDCardBack = IDCardBack;
        }

        public String getIDCardInHand() {
            return IDCardInHand;
        }

        public void setIDCardInHand(String IDCardInHand) {
            this.IDCardInHand = IDCardInHand;
        }


    }
}
