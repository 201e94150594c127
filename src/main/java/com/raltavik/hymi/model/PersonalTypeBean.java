/*
 * Holds one type option, an int value, a name and an int ShowField, and implements Android's
 * Parcelable so instances can be placed in a Bundle or Intent; writeToParcel writes the three
 * fields, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalTypeBean implements Parcelable {

    private int TypeValue;
    private String TypeName;
    private int ShowField;

    public int getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(int typeValue) {
        TypeValue = typeValue;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getShowField() {
        return ShowField;
    }

    public void setShowField(int showField) {
        ShowField = showField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order int, String, int must match the read order in the Parcel constructor
        // exactly; changing the order on only one side mis-reads every field after the change.
        dest.writeInt(this.TypeValue);
        dest.writeString(this.TypeName);
        dest.writeInt(this.ShowField);
    }

    public PersonalTypeBean() {
    }

    protected PersonalTypeBean(Parcel in) {
        this.TypeValue = in.readInt();
        this.TypeName = in.readString();
        this.ShowField = in.readInt();
    }

    public static final Parcelable.Creator<PersonalTypeBean> CREATOR = new Parcelable.Creator<PersonalTypeBean>() {
        @Override
        public PersonalTypeBean createFromParcel(Parcel source) {
            return new PersonalTypeBean(source);
        }

        @Override
        public PersonalTypeBean[] newArray(int size) {
            return new PersonalTypeBean[size];
        }
    };
}
