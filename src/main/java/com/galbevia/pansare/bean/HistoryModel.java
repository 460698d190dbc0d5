/*
 * Holds one history entry: an int key plus profile, name, talking time, date-time and user id
 * strings. Each is reached through a plain getter and setter with no validation.
 */
package com.galbevia.pansare.bean;

public class HistoryModel {
    private int key;
    /**
     * talkingtime and currentDateandTime are kept as strings, so any formatting or parsing happens
     * outside this class.
     */
    private String profile,name,talkingtime,currentDateandTime,userID;

    public String getCurrentDateandTime() {
        return currentDateandTime;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getTalkingtime() {
        return talkingtime;
    }

    public String getUserID() {
        return userID;
    }

    public void setCurrentDateandTime(String currentDateandTime) {
        this.currentDateandTime = currentDateandTime;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setTalkingtime(String talkingtime) {
        this.talkingtime = talkingtime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
