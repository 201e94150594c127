/*
 * Pairs a DefaultAddress object with a PosInfoBean that holds an item's id, name, type, image,
 * text, price, several counts and freight-related strings. Both parts are set and read
 * independently through accessors with no computation, so any relation among the counts, or
 * between price and freight, lies with the calling code. Only FreightBuyPosCount has an
 * initializer; every other field starts at the Java default of 0 or null.
 */
package com.raltavik.hymi.model;

public class ApplyPosBuyBean {

    /**
     * Both references are stored as given and stay null until set.
     */
    private AddressBean DefaultAddress;
    private PosInfoBean PosInfo;

    public AddressBean getDefaultAddress() {
        return DefaultAddress;
    }

    public void setDefaultAddress(AddressBean DefaultAddress) {
        this.DefaultAddress = DefaultAddress;
    }

    public PosInfoBean getPosInfo() {
        return PosInfo;
    }

    public void setPosInfo(PosInfoBean PosInfo) {
        this.PosInfo = PosInfo;
    }

    /**
     * Static nested, so it is built on its own with the implicit no-arg constructor.
     */
    public static class PosInfoBean {

        private int Id;
        private String Name;
        private int PosType;
        private String ImageUrl;
        private String Title;
        private String Desc;
        private String Promotion;
        /**
         * Price is an int while Freight and FreightPay are Strings, so combining them needs
         * parsing by the caller.
         */
        private int Price;
        /**
         * Each FieldName string is kept apart from its matching value field, Distribution or
         * Freight; setting one does not touch the other.
         */
        private String DistributionFieldName;
        private String FreightFieldName;
        /**
         * MinCount, CurrCount and AddCount are independent ints; no setter here checks that
         * CurrCount stays at or above MinCount or that AddCount is positive.
         */
        private int MinCount;
        private int CurrCount;
        private int AddCount;

        private String Distribution;
        private String Freight;
        /**
         * Starts at 1 rather than 0, so an object whose value was never set reports 1;
         * setFreightBuyPosCount still accepts 0 or a negative number because nothing checks it.
         */
        private int FreightBuyPosCount=1;

        private String FreightPay;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getPromotion() {
            return Promotion;
        }

        public void setPromotion(String Promotion) {
            this.Promotion = Promotion;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getDistributionFieldName() {
            return DistributionFieldName;
        }

        public void setDistributionFieldName(String distributionFieldName) {
            DistributionFieldName = distributionFieldName;
        }

        public String getDistribution() {
            return Distribution;
        }

        public void setDistribution(String distribution) {
            Distribution = distribution;
        }

        public String getFreightFieldName() {
            return FreightFieldName;
        }

        public void setFreightFieldName(String freightFieldName) {
            FreightFieldName = freightFieldName;
        }

        public String getFreight() {
            return Freight;
        }

        public void setFreight(String freight) {
            Freight = freight;
        }

        public int getMinCount() {
            return MinCount;
        }

        public void setMinCount(int minCount) {
            MinCount = minCount;
        }

        public int getCurrCount() {
            return CurrCount;
        }

        public void setCurrCount(int currCount) {
            CurrCount = currCount;
        }

        public int getAddCount() {
            return AddCount;
        }

        public void setAddCount(int addCount) {
            AddCount = addCount;
        }

        public int getFreightBuyPosCount() {
            return FreightBuyPosCount;
        }

        public void setFreightBuyPosCount(int freightBuyPosCount) {
            FreightBuyPosCount = freightBuyPosCount;
        }

        public String getFreightPay() {
            return FreightPay;
        }

        public void setFreightPay(String freightPay) {
            FreightPay = freightPay;
        }
    }
}
