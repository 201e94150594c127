/*
 * Carries an Id, a Name and a select flag that can move between screens by being flattened into an
 * Android Parcel and rebuilt through CREATOR.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A time range to search by. Passed between screens as a Parcelable ("dates", "date").
 */
public class SearchDateBean implements Parcelable {

    private int Id;
    private String Name;
    private boolean select;

    /**
     * This constructor leaves select false.
     */
    public SearchDateBean(int id, String name) {
        Id = id;
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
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
        // The Parcel constructor reads these back in the same order.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        // select is written as one byte: true becomes 1 and false becomes 0. The reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reading any value out of turn would misread every value after it.
     */
    protected SearchDateBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * Android calls CREATOR to rebuild a single bean or an array of beans when the Parcel is read.
     */
    public static final Parcelable.Creator<SearchDateBean> CREATOR = new Parcelable.Creator<SearchDateBean>() {
        @Override
        public SearchDateBean createFromParcel(Parcel source) {
            return new SearchDateBean(source);
        }

        @Override
        public SearchDateBean[] newArray(int size) {
            return new SearchDateBean[size];
        }
    };
}
