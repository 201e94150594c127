/*
 * Carries one launch entry (two image addresses, an int page type, a page address and a
 * description) and makes it Parcelable for Android. writeToParcel and the protected Parcel
 * constructor handle the five fields in the same order: string, string, int, string, string.
 * CREATOR uses that constructor to rebuild instances, so changing one side without the other would
 * mix up the values.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchBean implements Parcelable {

    private String SmallPictureUrl;
    private String ImageUrl;
    /**
     * A plain int with no mapping in this class. Callers decide what each value means and how
     * PageUrl is used with it.
     */
    private int PageType;
    private String PageUrl;
    private String Description;

    public String getSmallPictureUrl() {
        return SmallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        SmallPictureUrl = smallPictureUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int PageType) {
        this.PageType = PageType;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String PageUrl) {
        this.PageUrl = PageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public LaunchBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SmallPictureUrl);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.PageType);
        dest.writeString(this.PageUrl);
        dest.writeString(this.Description);
    }

    protected LaunchBean(Parcel in) {
        this.SmallPictureUrl = in.readString();
        this.ImageUrl = in.readString();
        this.PageType = in.readInt();
        this.PageUrl = in.readString();
        this.Description = in.readString();
    }

    public static final Creator<LaunchBean> CREATOR = new Creator<LaunchBean>() {
        @Override
        public LaunchBean createFromParcel(Parcel source) {
            return new LaunchBean(source);
        }

        @Override
        public LaunchBean[] newArray(int size) {
            return new LaunchBean[size];
        }
    };
}
