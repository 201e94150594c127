/*
 * Carries two lists, PosData and Slideads, where each PosDataBean entry can be passed between
 * Android components as a Parcelable. The outer class is a plain holder and is not itself
 * Parcelable, so only PosDataBean items, or collections of them, can go into a Parcel. A
 * PosDataBean is flattened by writeToParcel and rebuilt by the protected Parcel constructor
 * through CREATOR. The two must visit the same fields in the same order with the same types.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApplyPosBean {

    private List<PosDataBean> PosData;
    /**
     * Stored as given; it is null until setSlideads is called.
     */
    private List<BannerBean> Slideads;

    public List<BannerBean> getSlideads() {
        return Slideads;
    }

    public void setSlideads(List<BannerBean> slideads) {
        Slideads = slideads;
    }

    public List<PosDataBean> getPosData() {
        return PosData;
    }

    public void setPosData(List<PosDataBean> PosData) {
        this.PosData = PosData;
    }

    public static class PosDataBean implements Parcelable{

        private int Id;
        private int PosType;
        private String Name;
        private String ImageUrl;
        private String Icon;
        private int Price;
        private String PageUrl;
        private String PosInfoUrl;
        private int State;

        /**
         * These four strings are declared after State but are written to the parcel before it, so
         * the parcel order differs from the declaration order.
         */
        private String Promotion;
        private String HotDesc;
        private String HotTitle;
        private String Desc;

        public String getPromotion() {
            return Promotion;
        }

        public void setPromotion(String promotion) {
            Promotion = promotion;
        }

        public String getHotDesc() {
            return HotDesc;
        }

        public void setHotDesc(String hotDesc) {
            HotDesc = hotDesc;
        }

        public String getHotTitle() {
            return HotTitle;
        }

        public void setHotTitle(String hotTitle) {
            HotTitle = hotTitle;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getPageUrl() {
            return PageUrl;
        }

        public void setPageUrl(String PageUrl) {
            this.PageUrl = PageUrl;
        }

        public String getPosInfoUrl() {
            return PosInfoUrl;
        }

        public void setPosInfoUrl(String PosInfoUrl) {
            this.PosInfoUrl = PosInfoUrl;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }


        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ints and strings in a fixed sequence that the Parcel constructor reads back, with
         * State last. Null strings are allowed, since Parcel.writeString writes a marker that
         * readString turns back into null. A new field must be added at the same position in both
         * methods, or every later read shifts onto the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeInt(this.PosType);
            dest.writeString(this.Name);
            dest.writeString(this.ImageUrl);
            dest.writeString(this.Icon);
            dest.writeInt(this.Price);
            dest.writeString(this.PageUrl);
            dest.writeString(this.PosInfoUrl);
            dest.writeString(this.Promotion);
            dest.writeString(this.HotDesc);
            dest.writeString(this.HotTitle);
            dest.writeString(this.Desc);
            dest.writeInt(this.State);
        }

        /**
         * Kept so entries can be built and filled through setters, since declaring the Parcel
         * constructor removes the implicit no-arg one.
         */
        public PosDataBean() {
        }

        /**
         * Protected, so outside code goes through CREATOR. Reads run in exactly the write order;
         * for example, Id and then PosType are read as ints, then Name as a string.
         */
        protected PosDataBean(Parcel in) {
            this.Id = in.readInt();
            this.PosType = in.readInt();
            this.Name = in.readString();
            this.ImageUrl = in.readString();
            this.Icon = in.readString();
            this.Price = in.readInt();
            this.PageUrl = in.readString();
            this.PosInfoUrl = in.readString();
            this.Promotion = in.readString();
            this.HotDesc = in.readString();
            this.HotTitle = in.readString();
            this.Desc = in.readString();
            this.State = in.readInt();
        }

        /**
         * Android looks up this public static field by name when unparcelling, so it must keep the
         * name CREATOR; newArray supplies arrays of this type.
         */
        public static final Creator<PosDataBean> CREATOR = new Creator<PosDataBean>() {
            @Override
            public PosDataBean createFromParcel(Parcel source) {
                return new PosDataBean(source);
            }

            @Override
            public PosDataBean[] newArray(int size) {
                return new PosDataBean[size];
            }
        };
    }


}
