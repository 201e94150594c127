/*
 * Carries a second kind of merchant review record. The outer object holds a photo link, a prompt
 * and three title and message pairs, and wraps a nested MerchantBean with address parts, legal and
 * contact details, certificate, category, settlement bank, image fields and review state. Each
 * method reads or writes exactly one field, so the class neither validates nor derives anything.
 * The nested bean is stored by reference and is null until setMerchant runs, so callers must check
 * it before reading any merchant field.
 */
package com.raltavik.hymi.model;

public class ReceiveQRCodeMerchantBean {

    /**
     * Null until setMerchant runs; the getter returns the stored instance itself, not a copy.
     */
    private MerchantBean Merchant;

    private String PhotoUrl;

    /**
     * 复审结果提示
     */
    private String Prompt;

    /**
     * The First, Second and Third title and message fields form three independent pairs. Each is
     * null until its own setter runs, and nothing requires a later pair to follow an earlier one.
     */
    private String FirstMsg;

    private String FirstTitle;

    private String SecondMsg;

    private String SecondTitle;

    private String ThirdMsg;

    private String ThirdTitle;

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

    public String getPrompt() {
        return Prompt;
    }

    public void setPrompt(String Prompt) {
        this.Prompt = Prompt;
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

    public void setFirstTitle(String FirstTitle) {
        this.FirstTitle = FirstTitle;
    }

    public String getSecondMsg() {
        return SecondMsg;
    }

    public void setSecondMsg(String secondMsg) {
        SecondMsg = secondMsg;
    }

    public String getSecondTitle() {
        return SecondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        SecondTitle = secondTitle;
    }

    public String getThirdMsg() {
        return ThirdMsg;
    }

    public void setThirdMsg(String thirdMsg) {
        ThirdMsg = thirdMsg;
    }

    public String getThirdTitle() {
        return ThirdTitle;
    }

    public void setThirdTitle(String thirdTitle) {
        ThirdTitle = thirdTitle;
    }

    /**
     * Not the same type as ReceiveLowRateMerchantBean.MerchantBean despite the shared simple name,
     * so references from outside must be qualified as ReceiveQRCodeMerchantBean.MerchantBean.
     */
    public static class MerchantBean {

        /**
         * The address is split across Address, Area, District and Door, each stored on its own. No
         * combined address is built here, so a caller that needs one must join them.
         */
        private String Address;

        /**
         * 区
         */
        private String Area;

        /**
         * 区县
         */
        private String District;


        /**
         * 门牌号
         */
        private String Door;

        /**
         * 法人姓名
         */
        private String LegalName;

        /**
         * ContactPhone and MobileNo are two separate phone strings with separate setters; setting
         * one leaves the other unchanged.
         */
        private String ContactPhone;

        private String ContactEmail;

        /**
         * CertValidDate is kept as a String, so its date format is whatever the setter was given.
         */
        private String CertValidDate;

        private String CertNo;

        /**
         * Category and CategoryCode are independent; changing one does not update the other.
         */
        private String Category;

        private String CategoryCode;

        private String BusinessScene;

        /**
         * SettleBankNo, SettleBankAccountNo and BankName together describe the settlement bank.
         * Each is set alone, and none is checked against the others.
         */
        private String SettleBankNo;

        private String SettleBankAccountNo;

        private String MobileNo;

        private String BankName;

        /**
         * The five image fields, three for the ID card and two for the bank card, are plain
         * strings with no required subset; any of them may be null.
         */
        private String IDCardInHand;

        private String IDCardFront;

        private String IDCardBack;

        private String BankCardFront;

        private String BankCardBack;

        /**
         * 审核状态
         */
        private int State;

        /**
         * StateValue is a string set apart from the int State, which defaults to 0 when unset, so
         * a caller must set both to keep them matching.
         */
        private String StateValue;

        /**
         * 审核提示
         */
        private String Msg;

        public String getLegalName() {
            return LegalName;
        }

        public void setLegalName(String LegalName) {
            this.LegalName = LegalName;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        public String getContactEmail() {
            return ContactEmail;
        }

        public void setContactEmail(String ContactEmail) {
            this.ContactEmail = ContactEmail;
        }

        public String getCertValidDate() {
            return CertValidDate;
        }

        public void setCertValidDate(String CertValidDate) {
            this.CertValidDate = CertValidDate;
        }

        public String getCertNo() {
            return CertNo;
        }

        public void setCertNo(String CertNo) {
            this.CertNo = CertNo;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            CategoryCode = categoryCode;
        }

        public String getBusinessScene() {
            return BusinessScene;
        }

        public void setBusinessScene(String BusinessScene) {
            this.BusinessScene = BusinessScene;
        }

        public String getSettleBankNo() {
            return SettleBankNo;
        }

        public void setSettleBankNo(String SettleBankNo) {
            this.SettleBankNo = SettleBankNo;
        }

        public String getSettleBankAccountNo() {
            return SettleBankAccountNo;
        }

        public void setSettleBankAccountNo(String SettleBankAccountNo) {
            this.SettleBankAccountNo = SettleBankAccountNo;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String MobileNo) {
            this.MobileNo = MobileNo;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getStateValue() {
            return StateValue;
        }

        public void setStateValue(String StateValue) {
            this.StateValue = StateValue;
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

        public String getBankCardFront() {
            return BankCardFront;
        }

        public void setBankCardFront(String BankCardFront) {
            this.BankCardFront = BankCardFront;
        }

        public String getBankCardBack() {
            return BankCardBack;
        }

        public void setBankCardBack(String BankCardBack) {
            this.BankCardBack = BankCardBack;
        }

        /**
         * Door completes the split address with Address, Area and District, and is null until
         * setDoor runs.
         */
        public String getDoor() {
            return Door;
        }

        public void setDoor(String Door) {
            this.Door = Door;
        }
    }
}
