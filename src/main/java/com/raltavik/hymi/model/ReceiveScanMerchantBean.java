/*
 * Carries the result of a merchant lookup as three nested plain holders. The outer object pairs
 * one MerchantBean with a photo URL and two title/message pairs. The merchant holds address, bank
 * and eight image fields plus a status, and PhotoStatesBean holds two flags for each of those
 * eight images. No method computes anything: every getter returns its field and every setter
 * overwrites it without checks, so unset strings stay null, State stays 0 and every flag stays
 * false. Getters return the nested objects themselves, not copies, so changes made through
 * getMerchant() or getPhotoStates() show up in this object.
 */
package com.raltavik.hymi.model;

public class ReceiveScanMerchantBean {

    /**
     * The nested merchant record is null until setMerchant is called, so code that reads merchant
     * fields through getMerchant() has to check for null first.
     */
    private MerchantBean Merchant;
    private String PhotoUrl;
    /**
     * FirstMsg with FirstTitle and SecondMsg with SecondTitle form two independent text pairs.
     * Nothing here keeps a title and its message in step, so either can be set while the other
     * stays null.
     */
    private String FirstMsg;
    private String SecondMsg;
    private String FirstTitle;
    private String SecondTitle;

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

    public String getSecondMsg() {
        return SecondMsg;
    }

    public void setSecondMsg(String SecondMsg) {
        this.SecondMsg = SecondMsg;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        // The parameter differs from the field only in the case of its first letter, and Java
        // treats that as a separate name. The plain assignment therefore writes the field, and the
        // same pattern recurs in the other lowercase-parameter setters below.
        FirstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return SecondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        SecondTitle = secondTitle;
    }


    /**
     * Because this class is static and nested, instances can be built and filled on their own,
     * without an outer ReceiveScanMerchantBean, and then attached with setMerchant.
     */
    public static class MerchantBean {

        /**
         * The merchant address is held twice: Address as one string, and ProvinceId, CityId,
         * CountyId and DetailAddress as separate parts. Setting one form does not update the
         * other, so code that changes the address must set both if both are read.
         */
        private String Address;
        private String ProvinceId;
        private String CityId;
        private String CountyId;
        private String DetailAddress;
        /**
         * BankCard and the bank fields below are stored exactly as given. Nothing here masks,
         * trims or validates a card number, mobile number or clearing number.
         */
        private String BankCard;
        private String BankId;//初始行别
        private String BankMobile;//初始手机号
        private String BankName;//初始户名
        private String BankClearNo;//初始联行号
        private String BranchName;//初始分行
        private String BranchClearNo;//初始支行联行号
        /**
         * These describe where the bank account is held, separately from the merchant's own
         * ProvinceId and CityId. The city has both an id and a name, but the province has only a
         * name, so no bank province id can be read from this object.
         */
        private String CityIdBank;
        private String CityNameBank;
        private String ProvinceNameBank;
        /**
         * There are eight image fields, from IDCardFront through Scene. Each has a matching
         * ...State and ...Show flag in PhotoStatesBean, linked only by name. Adding or renaming an
         * image here means adding or renaming both flags there to keep the pairs aligned.
         */
        private String IDCardFront;
        private String IDCardBack;
        private String IDCardInHand;
        private String BankCardFront;
        private String Door;
        private String Cashier;
        private String Instore;
        private String Scene;
        /**
         * This is null until setPhotoStates is called. getPhotoStates returns this same instance,
         * so flags set on the returned object change this merchant's states directly.
         */
        private PhotoStatesBean PhotoStates;
        /**
         * State is a primitive int, so it reads 0 both when it was never set and when 0 was set on
         * purpose. StateValue and Msg are separate strings, and nothing here derives either of
         * them from State.
         */
        private int State;
        private String Msg;
        private String StateValue;

        /**
         * The accessors run in a different order from the field list above. Each one reads or
         * writes exactly one field and has no side effect on any other field.
         */
        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCountyId() {
            return CountyId;
        }

        public void setCountyId(String CountyId) {
            this.CountyId = CountyId;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            DetailAddress = detailAddress;
        }

        public String getBankId() {
            return BankId;
        }

        public void setBankId(String bankId) {
            BankId = bankId;
        }

        public String getBankCard() {
            return BankCard;
        }

        public void setBankCard(String BankCard) {
            this.BankCard = BankCard;
        }

        public String getBankMobile() {
            return BankMobile;
        }

        public void setBankMobile(String bankMobile) {
            BankMobile = bankMobile;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBankClearNo() {
            return BankClearNo;
        }

        public void setBankClearNo(String bankClearNo) {
            BankClearNo = bankClearNo;
        }

        public String getBranchClearNo() {
            return BranchClearNo;
        }

        public void setBranchClearNo(String branchClearNo) {
            BranchClearNo = branchClearNo;
        }

        public String getBranchName() {
            return BranchName;
        }

        public void setBranchName(String branchName) {
            BranchName = branchName;
        }

        public String getCityIdBank() {
            return CityIdBank;
        }

        public void setCityIdBank(String cityIdBank) {
            CityIdBank = cityIdBank;
        }

        public String getCityNameBank() {
            return CityNameBank;
        }

        public void setCityNameBank(String cityNameBank) {
            CityNameBank = cityNameBank;
        }

        public String getProvinceNameBank() {
            return ProvinceNameBank;
        }

        public void setProvinceNameBank(String provinceNameBank) {
            ProvinceNameBank = provinceNameBank;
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

        public void setBankCardFront(String bankCardFront) {
            BankCardFront = bankCardFront;
        }

        public String getDoor() {
            return Door;
        }

        public void setDoor(String Door) {
            this.Door = Door;
        }

        public String getCashier() {
            return Cashier;
        }

        public void setCashier(String Cashier) {
            this.Cashier = Cashier;
        }

        public String getInstore() {
            return Instore;
        }

        public void setInstore(String Instore) {
            this.Instore = Instore;
        }

        public String getScene() {
            return Scene;
        }

        public void setScene(String scene) {
            Scene = scene;
        }

        /**
         * The stored reference is returned as is: for example, calling
         * getPhotoStates().setDoorShow(true) leaves isDoorShow() returning true for this merchant.
         */
        public PhotoStatesBean getPhotoStates() {
            return PhotoStates;
        }

        public void setPhotoStates(PhotoStatesBean photoStates) {
            PhotoStates = photoStates;
        }

        /**
         * Callers cannot tell an unset state from an explicit 0 through this getter, because the
         * int field has no null.
         */
        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getStateValue() {
            return StateValue;
        }

        public void setStateValue(String stateValue) {
            StateValue = stateValue;
        }

        /**
         * Holds sixteen booleans: a State flag and a Show flag for each of the eight images named
         * in MerchantBean. The class does not tie Show to State, so all four combinations can be
         * stored. Every flag is false until set.
         */
        public static class PhotoStatesBean {

            private boolean IDCardFrontState;
            private boolean IDCardBackState;
            private boolean IDCardInHandState;
            private boolean BankCardFrontState;
            private boolean DoorState;
            private boolean CashierState;
            private boolean InstoreState;
            private boolean SceneState;
            private boolean IDCardFrontShow;
            private boolean IDCardBackShow;
            private boolean IDCardInHandShow;
            private boolean BankCardFrontShow;
            private boolean DoorShow;
            private boolean CashierShow;
            private boolean InstoreShow;
            private boolean SceneShow;

            /**
             * The getters use the is prefix because the fields are primitive booleans, which gives
             * names such as isIDCardFrontState for the IDCardFrontState field.
             */
            public boolean isIDCardFrontState() {
                return IDCardFrontState;
            }

            public void setIDCardFrontState(boolean IDCardFrontState) {
                this.IDCardFrontState = IDCardFrontState;
            }

            public boolean isIDCardBackState() {
                return IDCardBackState;
            }

            public void setIDCardBackState(boolean IDCardBackState) {
                this.IDCardBackState = IDCardBackState;
            }

            public boolean isIDCardInHandState() {
                return IDCardInHandState;
            }

            public void setIDCardInHandState(boolean IDCardInHandState) {
                this.IDCardInHandState = IDCardInHandState;
            }

            public boolean isBankCardFrontState() {
                return BankCardFrontState;
            }

            public void setBankCardFrontState(boolean BankCardFrontState) {
                this.BankCardFrontState = BankCardFrontState;
            }

            public boolean isDoorState() {
                return DoorState;
            }

            public void setDoorState(boolean DoorState) {
                this.DoorState = DoorState;
            }

            public boolean isCashierState() {
                return CashierState;
            }

            public void setCashierState(boolean CashierState) {
                this.CashierState = CashierState;
            }

            public boolean isInstoreState() {
                return InstoreState;
            }

            public void setInstoreState(boolean InstoreState) {
                this.InstoreState = InstoreState;
            }

            public boolean isSceneState() {
                return SceneState;
            }

            public void setSceneState(boolean SceneState) {
                this.SceneState = SceneState;
            }

            public boolean isIDCardFrontShow() {
                return IDCardFrontShow;
            }

            public void setIDCardFrontShow(boolean IDCardFrontShow) {
                this.IDCardFrontShow = IDCardFrontShow;
            }

            public boolean isIDCardBackShow() {
                return IDCardBackShow;
            }

            public void setIDCardBackShow(boolean IDCardBackShow) {
                this.IDCardBackShow = IDCardBackShow;
            }

            public boolean isIDCardInHandShow() {
                return IDCardInHandShow;
            }

            public void setIDCardInHandShow(boolean IDCardInHandShow) {
                this.IDCardInHandShow = IDCardInHandShow;
            }

            public boolean isBankCardFrontShow() {
                return BankCardFrontShow;
            }

            public void setBankCardFrontShow(boolean bankCardFrontShow) {
                BankCardFrontShow = bankCardFrontShow;
            }

            public boolean isDoorShow() {
                return DoorShow;
            }

            public void setDoorShow(boolean doorShow) {
                DoorShow = doorShow;
            }

            public boolean isCashierShow() {
                return CashierShow;
            }

            public void setCashierShow(boolean cashierShow) {
                CashierShow = cashierShow;
            }

            public boolean isInstoreShow() {
                return InstoreShow;
            }

            public void setInstoreShow(boolean instoreShow) {
                InstoreShow = instoreShow;
            }

            public boolean isSceneShow() {
                return SceneShow;
            }

            public void setSceneShow(boolean sceneShow) {
                SceneShow = sceneShow;
            }
        }
    }


}
