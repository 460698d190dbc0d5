/*
 * Holds five strings for a friend entry. It can be passed on through Java serialization or as an
 * Android Parcel. CREATOR rebuilds instances from a Parcel through the Parcel constructor, and
 * writeToParcel produces the data that constructor reads.
 */
package com.galbevia.pansare.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FriendsBean implements Serializable, Parcelable {
    private String  uId, name,roomId, profile,status;


    public FriendsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStatus() {
        return status;
    }

    public String getuId() {
        return uId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is uId, name, roomId, profile, status; the Parcel constructor reads back in
        // the same order.
        parcel.writeString(uId);
        parcel.writeString(name);
        parcel.writeString(roomId);
        parcel.writeString(profile);
        parcel.writeString(status);
    }

    public static final Creator<FriendsBean> CREATOR = new Creator<FriendsBean>() {
        @Override
        public FriendsBean createFromParcel(Parcel parcel) {
            return new FriendsBean(parcel);
        }

        @Override
        public FriendsBean[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new FriendsBean[i];
        }
    };

    /**
     * The arguments take status before profile, unlike the field list, and roomId stays null.
     */
    public FriendsBean(String uId, String name, String status, String profile) {
        this.uId = uId;
        this.name = name;
        this.status = status;
        this.profile = profile;
    }

    public FriendsBean(String uId, String name, String status, String profile, String roomId) {
        this.uId = uId;
        this.name = name;
        this.roomId = roomId;
        this.status = status;
        this.profile = profile;

    }

    /**
     * Leaves roomId and status null.
     */
    public FriendsBean(String uId, String name, String profile) {
        this.uId = uId;
        this.name = name;
        this.profile = profile;
    }

    /**
     * Reads must match writeToParcel in order, because a Parcel returns values by position, not by
     * name; swapping two reads would put roomId into profile, for example, with no error.
     */
    public FriendsBean(Parcel in) {
        uId=in.readString();
        name=in.readString();
        roomId=in.readString();
        profile=in.readString();
        status=in.readString();
    }
}
