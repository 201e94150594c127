/*
 * Holds an upgrade address string and a list of level entries. Each entry has a name, a price, an
 * image address, two rates, a user count and a selection flag. Only the nested level entry is
 * Parcelable, so single levels can pass through an Android Parcel while the outer holder cannot.
 * Each level's writeToParcel and its Parcel constructor must keep the same field order, and
 * CREATOR rebuilds an entry from a Parcel.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HelicopterBean {

    private String UpgradeUrl;
    /**
     * Declared as ArrayList rather than List, so the same reference can be handed to APIs that
     * require an ArrayList of Parcelable values.
     */
    private ArrayList<LevelDataBean> LevelData;

    public String getUpgradeUrl() {
        return UpgradeUrl;
    }

    public void setUpgradeUrl(String UpgradeUrl) {
        this.UpgradeUrl = UpgradeUrl;
    }

    public ArrayList<LevelDataBean> getLevelData() {
        return LevelData;
    }

    public void setLevelData(ArrayList<LevelDataBean> LevelData) {
        this.LevelData = LevelData;
    }

    public static class LevelDataBean  implements Parcelable {

        private int Level;
        private String Name;
        private int Price;
        private String ImageUrl;
        /**
         * Rates are doubles and go through the Parcel with writeDouble, so their full precision
         * survives. Nothing here scales them, for example to percentages.
         */
        private double ProfitRate;
        private double RecommendRate;
        private int RecommendUserCount;
        /**
         * The selection state is parceled too, so a level rebuilt from a Parcel keeps whether it
         * was selected.
         */
        private boolean select;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public double getProfitRate() {
            return ProfitRate;
        }

        public void setProfitRate(double ProfitRate) {
            this.ProfitRate = ProfitRate;
        }

        public double getRecommendRate() {
            return RecommendRate;
        }

        public void setRecommendRate(double RecommendRate) {
            this.RecommendRate = RecommendRate;
        }

        public int getRecommendUserCount() {
            return RecommendUserCount;
        }

        public void setRecommendUserCount(int RecommendUserCount) {
            this.RecommendUserCount = RecommendUserCount;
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
            dest.writeInt(this.Level);
            dest.writeString(this.Name);
            dest.writeInt(this.Price);
            dest.writeString(this.ImageUrl);
            dest.writeDouble(this.ProfitRate);
            dest.writeDouble(this.RecommendRate);
            dest.writeInt(this.RecommendUserCount);
            // The boolean is stored as one byte, 1 for true and 0 for false. The Parcel
            // constructor treats any non-zero byte as true.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public LevelDataBean() {
        }

        /**
         * Reads an int, string, int, string, double, double, int and byte, mirroring
         * writeToParcel. A mismatch in order or type would shift every later value.
         */
        protected LevelDataBean(Parcel in) {
            this.Level = in.readInt();
            this.Name = in.readString();
            this.Price = in.readInt();
            this.ImageUrl = in.readString();
            this.ProfitRate = in.readDouble();
            this.RecommendRate = in.readDouble();
            this.RecommendUserCount = in.readInt();
            this.select = in.readByte() != 0;
        }

        public static final Parcelable.Creator<LevelDataBean> CREATOR = new Parcelable.Creator<LevelDataBean>() {
            @Override
            public LevelDataBean createFromParcel(Parcel source) {
                return new LevelDataBean(source);
            }

            @Override
            public LevelDataBean[] newArray(int size) {
                return new LevelDataBean[size];
            }
        };
    }
}
