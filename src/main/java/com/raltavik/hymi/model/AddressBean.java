/*
 * Models a delivery address. Fields are set one by one through setters and joined into display
 * text by the two address getters. The object is written to a Parcel and rebuilt from it through
 * CREATOR, which calls the Parcel constructor. writeToParcel and that constructor must list the
 * fields in the same order and with the same types.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address. Passed between screens as a Parcelable under "addressBean".
 */
public class AddressBean implements Parcelable {

    private int Id;
    private String Name;
    private String Phone;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    /**
     * Stored as an int and parceled with writeInt; no value range is enforced.
     */
    private int IsDefault;

    /**
     * The Parcel constructor is the only other constructor, so this one is needed for building an
     * empty address. It leaves strings null and ints 0.
     */
    public AddressBean() {
    }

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    /**
     * Province, city and area as one text, as the address picker shows them.
     */
    public String getAdressFull() {
        // The parts are joined with no separator: "P" + "C" + "A" gives "PCA". A null part shows
        // up as the text "null".
        return Province + City + Area;
    }

    /**
     * The full address: province, city, area and the street address.
     */
    public String getAdressTotal() {
        // Adds Address right after the area with no space; nulls behave as in getAdressFull.
        return getAdressFull() + Address;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in the same order.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Phone);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.Area);
        dest.writeString(this.Address);
        dest.writeInt(this.IsDefault);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A mismatch would shift every
     * later value.
     */
    protected AddressBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Phone = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.Area = in.readString();
        this.Address = in.readString();
        this.IsDefault = in.readInt();
    }

    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
