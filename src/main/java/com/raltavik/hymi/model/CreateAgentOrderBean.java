/*
 * Holds an agent order request: the agent's name and phone, a default address, and a list of
 * package entries with counts, a price and a selection flag. All state sits in private fields that
 * are reached only through getters and setters. No method validates, derives or converts a value,
 * so callers own every rule about counts and prices.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class CreateAgentOrderBean {

    private String AgentName;
    private String AgentPhone;
    private AddressBean DefaultAddress;
    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it after
     * setPackages show up through getPackages.
     */
    private List<PackagesBean> Packages;

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String AgentName) {
        this.AgentName = AgentName;
    }

    public String getAgentPhone() {
        return AgentPhone;
    }

    public void setAgentPhone(String AgentPhone) {
        this.AgentPhone = AgentPhone;
    }

    public AddressBean getDefaultAddress() {
        return DefaultAddress;
    }

    public void setDefaultAddress(AddressBean DefaultAddress) {
        this.DefaultAddress = DefaultAddress;
    }

    public List<PackagesBean> getPackages() {
        return Packages;
    }

    public void setPackages(List<PackagesBean> Packages) {
        this.Packages = Packages;
    }

    /**
     * One selectable package entry. It is static, so it can be built without an outer order
     * instance.
     */
    public static class PackagesBean {

        private int Id;
        private String Name;
        private int PosType;
        private String PosName;
        private String Icon;
        /**
         * MinCount, CurrCount and AddCount are independent ints. Nothing here keeps CurrCount at
         * or above MinCount or ties it to AddCount, so any such rule must be applied by the
         * caller.
         */
        private int MinCount;
        private int CurrCount;
        private int AddCount;
        private int Price;
        private String Desc;
        /**
         * Starts as false in a new instance. Its accessors are named isSelect and setSelect, not
         * after the field name.
         */
        private boolean isSelect;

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

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String PosName) {
            this.PosName = PosName;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getMinCount() {
            return MinCount;
        }

        public void setMinCount(int MinCount) {
            this.MinCount = MinCount;
        }

        public int getCurrCount() {
            return CurrCount;
        }

        public void setCurrCount(int currCount) {
            this.CurrCount = currCount;
        }

        public int getAddCount() {
            return AddCount;
        }

        public void setAddCount(int AddCount) {
            this.AddCount = AddCount;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
