/*
 * Describes one channel option: display fields (Icon, Name, Desc, RateUrl), a double Rate, int
 * minimum and maximum trade amounts, a State with a Reason, a QueryTime and a list of photo
 * entries. All methods are single-field accessors, so no limit, rate or state rule is applied
 * here; code using the bean must enforce them.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class ReceiveScanChannelBean {

    private String Icon;

    private String RateUrl;

    /**
     * The two bounds are stored separately and never compared, so MinTradeAmount can exceed
     * MaxTradeAmount if given that way. Any check on an amount is up to the caller.
     */
    private int MaxTradeAmount;

    private int MinTradeAmount;

    private String Name;

    /**
     * Rate is a double, so decimal values are held in binary floating point and may not print
     * exactly: 0.1 + 0.2 yields 0.30000000000000004. Format it before display.
     */
    private double Rate;

    private String Reason;

    private int State;

    private int QueryTime;

    private String Desc;

    /**
     * Null until setPhotos runs; the stored list is shared with the caller, not copied.
     */
    private List<PhotoBean> Photos;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public int getMaxTradeAmount() {
        return MaxTradeAmount;
    }

    public void setMaxTradeAmount(int MaxTradeAmount) {
        this.MaxTradeAmount = MaxTradeAmount;
    }

    public int getMinTradeAmount() {
        return MinTradeAmount;
    }

    public void setMinTradeAmount(int MinTradeAmount) {
        this.MinTradeAmount = MinTradeAmount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getQueryTime() {
        return QueryTime;
    }

    public void setQueryTime(int queryTime) {
        QueryTime = queryTime;
    }

    public List<PhotoBean> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<PhotoBean> photos) {
        Photos = photos;
    }

    public String getRateUrl() {
        return RateUrl;
    }

    public void setRateUrl(String rateUrl) {
        RateUrl = rateUrl;
    }

    /**
     * One photo entry: Used defaults to false and PayWay to 0 until set, and nothing here ensures
     * that ids or photo paths are unique.
     */
    public static class PhotoBean {

        private int Id;
        private String Name;
        private String PhotoPath;
        private int PayWay;
        private boolean Used;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.PhotoPath = photoPath;
        }

        public int getPayWay() {
            return PayWay;
        }

        public void setPayWay(int payWay) {
            this.PayWay = payWay;
        }

        public boolean isUsed() {
            return Used;
        }

        public void setUsed(boolean used) {
            this.Used = used;
        }
    }
}
