/*
 * Describes one participant in a room call with three strings and four flags: profile, user name
 * and uId, then co-host, microphone, listen-only and verified. Fields are package-private and are
 * set either one by one through setters or all at once through the seven-argument constructor.
 */
package com.galbevia.pansare.bean;

public class RoomCallModel {
    String profile, userName, uId;
    /**
     * The four flags are independent, and nothing here stops microphone and listenOnly from both
     * being true.
     */
    boolean coHost, microphone, listenOnly,verified;

    public RoomCallModel() {
    }

    public String getProfile() {
        return profile;
    }

    public String getUserName() {
        return userName;
    }

    public String getuId() {
        return uId;
    }

    public boolean isCoHost() {
        return coHost;
    }

    public boolean isListenOnly() {
        return listenOnly;
    }

    public boolean isMicrophone() {
        return microphone;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCoHost(boolean coHost) {
        this.coHost = coHost;
    }

    public void setListenOnly(boolean listenOnly) {
        this.listenOnly = listenOnly;
    }

    public void setMicrophone(boolean microphone) {
        this.microphone = microphone;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Arguments map to fields in the order profile, userName, uId, coHost, microphone, listenOnly,
     * verified; swapping two booleans or two strings still compiles.
     */
    public RoomCallModel(String profile, String userName, String uId, boolean coHost, boolean microphone, boolean listenOnly, boolean verified) {
        this.profile = profile;
        this.userName = userName;
        this.uId = uId;
        this.coHost = coHost;
        this.microphone = microphone;
        this.listenOnly = listenOnly;
        this.verified = verified;
    }
}
