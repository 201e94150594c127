/*
 * Holds one payment-way option: an int PayWay, a Name and a select flag. The class implements
 * Parcelable so instances can be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (int, string, byte), and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchPayWayBean implements Parcelable {
    private int PayWay;
    private String Name;
    private boolean select;

    /**
     * This constructor leaves select at false.
     */
    public SearchPayWayBean(int payWay, String name) {
        PayWay = payWay;
        Name = name;
    }

    public SearchPayWayBean(int payWay, String name, boolean select) {
        PayWay = payWay;
        Name = name;
        this.select = select;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int payWay) {
        PayWay = payWay;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PayWay);
        dest.writeString(this.Name);
        // The flag is written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * This constructor reads in exactly the order writeToParcel writes. Reordering either side
     * would shift every later read onto the wrong field.
     */
    protected SearchPayWayBean(Parcel in) {
        this.PayWay = in.readInt();
        this.Name = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchPayWayBean> CREATOR = new Parcelable.Creator<SearchPayWayBean>() {
        @Override
        public SearchPayWayBean createFromParcel(Parcel source) {
            return new SearchPayWayBean(source);
        }

        @Override
        public SearchPayWayBean[] newArray(int size) {
            return new SearchPayWayBean[size];
        }
    };
}
