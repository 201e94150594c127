/*
 * Holds one page of agent orders and lets a single order travel between screens. The page and its
 * records have only getters. RecordsBean adds a matching Parcel write and read pair and a CREATOR
 * that Android calls to rebuild an order. The Parcelable import is used only by the nested class.
 */
package com.raltavik.hymi.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of records, with TotalCount for the whole list.
 */
public class AgentOrderBean {

    /**
     * Counts results over all pages, not the size of Records. For example, 25 in total with 10
     * loaded means 15 are left.
     */
    private int TotalCount;
    /**
     * May be null if never filled, since no default list is created.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    /**
     * An agent order. Passed to the terminal allocation screen as a Parcelable under "orderBean".
     */
    public static class RecordsBean implements Parcelable {

        private int Id;
        private int UserId;
        private String RealName;
        private String Phone;
        private String Avatar;
        private int PosType;
        private int Count;
        private String Desc;
        private int State;
        private String AddTime;

        /**
         * Lets an order be created empty, with strings null and ints 0.
         */
        public RecordsBean() {
        }

        public int getId() {
            return Id;
        }

        public int getUserId() {
            return UserId;
        }

        public String getRealName() {
            return RealName;
        }

        public String getPhone() {
            return Phone;
        }

        public String getAvatar() {
            return Avatar;
        }

        public int getPosType() {
            return PosType;
        }

        public int getCount() {
            return Count;
        }

        public String getDesc() {
            return Desc;
        }

        public int getState() {
            return State;
        }

        public String getAddTime() {
            return AddTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads these back in the same order.
            dest.writeInt(this.Id);
            dest.writeInt(this.UserId);
            dest.writeString(this.RealName);
            dest.writeString(this.Phone);
            dest.writeString(this.Avatar);
            dest.writeInt(this.PosType);
            dest.writeInt(this.Count);
            dest.writeString(this.Desc);
            dest.writeInt(this.State);
            dest.writeString(this.AddTime);
        }

        /**
         * Must read exactly the sequence writeToParcel writes: two ints, three strings, two ints,
         * a string, an int, a string. A new field must be added to both methods in the same place.
         */
        protected RecordsBean(Parcel in) {
            this.Id = in.readInt();
            this.UserId = in.readInt();
            this.RealName = in.readString();
            this.Phone = in.readString();
            this.Avatar = in.readString();
            this.PosType = in.readInt();
            this.Count = in.readInt();
            this.Desc = in.readString();
            this.State = in.readInt();
            this.AddTime = in.readString();
        }

        public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                // Returns an array of nulls of the given size, used when a Parcel holds an array
                // of orders.
                return new RecordsBean[size];
            }
        };
    }
}
