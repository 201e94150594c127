/*
 * Bundles the choices for a binding form: a list of levels with a DefaultLevel, and a list of
 * cities. LevelBean rows are read-only pairs of an int Level and a Name. CityBean rows are
 * Parcelable, so the city list can be sent to another screen and one city returned.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class UnionPayBindBean {

    private int DefaultLevel;
    private List<LevelBean> LevelList;
    /**
     * Declared as ArrayList, the type that Android's parcelable-array-list Intent extras accept,
     * so getCityList's result can be passed there without copying.
     */
    private ArrayList<CityBean> CityList;

    public int getDefaultLevel() {
        return DefaultLevel;
    }

    public List<LevelBean> getLevelList() {
        return LevelList;
    }

    public ArrayList<CityBean> getCityList() {
        return CityList;
    }

    public static class LevelBean {

        private int Level;
        private String Name;

        public int getLevel() {
            return Level;
        }

        public String getName() {
            return Name;
        }
    }

    /**
     * Passed to the city list as a Parcelable ArrayList ("cityList") and back ("cityCode").
     */
    public static class CityBean implements Parcelable {

        private String Code;
        private String Name;

        /**
         * A public no-argument constructor. The fields stay null until something sets them,
         * because the class has no setters.
         */
        public CityBean() {
        }

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads these back in the same order.
            dest.writeString(this.Code);
            dest.writeString(this.Name);
        }

        /**
         * Reads Code and then Name; changing the order on only one side would swap the two
         * strings.
         */
        protected CityBean(Parcel in) {
            this.Code = in.readString();
            this.Name = in.readString();
        }

        public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
            @Override
            public CityBean createFromParcel(Parcel source) {
                return new CityBean(source);
            }

            @Override
            public CityBean[] newArray(int size) {
                return new CityBean[size];
            }
        };
    }
}
