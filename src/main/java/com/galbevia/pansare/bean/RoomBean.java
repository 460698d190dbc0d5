package com.galbevia.pansare.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName =  "room_user_table")
public class RoomBean implements Serializable {
    /**
     * Inserting with key 0 lets Room generate the value, while a nonzero key is stored as given.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int key;
    /**
     * roomlimit and minLevel are stored as strings, so any numeric comparison on them needs
     * parsing first.
     */
    String roomid,roomtittle,roomdescription,hostname,roomlimit,cardcolour, minLevel,roomUrl;

    public String getCardcolour() {
        return cardcolour;
    }

    public String getHostname() {
        return hostname;
    }

    public int getKey() {
        return key;
    }

    public String getMinLevel() {
        return minLevel;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public String getRoomdescription() {
        return roomdescription;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getRoomlimit() {
        return roomlimit;
    }

    public String getRoomtittle() {
        return roomtittle;
    }

    public void setCardcolour(String cardcolour) {
        this.cardcolour = cardcolour;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMinLevel(String minLevel) {
        this.minLevel = minLevel;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public void setRoomdescription(String roomdescription) {
        this.roomdescription = roomdescription;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setRoomlimit(String roomlimit) {
        this.roomlimit = roomlimit;
    }

    public void setRoomtittle(String roomtittle) {
        this.roomtittle = roomtittle;
    }
}
