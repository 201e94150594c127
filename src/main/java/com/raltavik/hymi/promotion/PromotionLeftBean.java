/*
 * Holds one promotion category from the title request: PromotionP.GetYxtgTitles hands a list of
 * these to the view. Each category carries an id, a name, an int selection flag and its
 * sub-titles. Only the nested SubTitleBean can be written to a Parcel. Its writeToParcel,
 * readFromParcel and Parcel constructor must keep the same field order, or values land in the
 * wrong fields.
 */
package com.raltavik.hymi.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromotionLeftBean {

    private int Id;
    private String Name;
    private int IsSelected;
    /**
     * Stays null until set. getSubTitles returns this list itself, so a caller that changes it
     * changes this bean's list.
     */
    private List<SubTitleBean> SubTitles;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<SubTitleBean> getSubTitles() {
        return SubTitles;
    }

    public void setSubTitles(List<SubTitleBean> subTitles) {
        SubTitles = subTitles;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }

    /**
     * A sub-title of a category, with a parent id (Pid), a page type, an ad image address and a
     * remark. It implements Parcelable so it can travel in a Bundle or Intent.
     */
    public static class SubTitleBean implements Parcelable {

        private int Id;
        private int Pid;
        private String Name;
        private int PageType;
        private String AdImgUrl;
        private String Remark;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getPid() {
            return Pid;
        }

        public void setPid(int pid) {
            Pid = pid;
        }

        public int getPageType() {
            return PageType;
        }

        public void setPageType(int pageType) {
            PageType = pageType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAdImgUrl() {
            return AdImgUrl;
        }

        public void setAdImgUrl(String adImgUrl) {
            AdImgUrl = adImgUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        @Override
        public int describeContents() {
            // Zero tells Android the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeInt(this.Pid);
            dest.writeInt(this.PageType);
            dest.writeString(this.Name);
            dest.writeString(this.AdImgUrl);
            dest.writeString(this.Remark);
        }

        /**
         * Refills an existing instance from a parcel made by writeToParcel. It must read in
         * exactly the order that method writes.
         */
        public void readFromParcel(Parcel source) {
            this.Id = source.readInt();
            this.Pid = source.readInt();
            this.PageType = source.readInt();
            this.Name = source.readString();
            this.AdImgUrl = source.readString();
            this.Remark = source.readString();
        }

        public SubTitleBean() {
        }

        /**
         * Used by CREATOR to build a fresh instance. It reads in the same order as writeToParcel.
         */
        protected SubTitleBean(Parcel in) {
            this.Id = in.readInt();
            this.Pid = in.readInt();
            this.PageType = in.readInt();
            this.Name = in.readString();
            this.AdImgUrl = in.readString();
            this.Remark = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when it rebuilds SubTitleBean
         * objects or arrays from a parcel.
         */
        public static final Parcelable.Creator<SubTitleBean> CREATOR = new Parcelable.Creator<SubTitleBean>() {
            @Override
            public SubTitleBean createFromParcel(Parcel source) {
                return new SubTitleBean(source);
            }

            @Override
            public SubTitleBean[] newArray(int size) {
                return new SubTitleBean[size];
            }
        };
    }
}
