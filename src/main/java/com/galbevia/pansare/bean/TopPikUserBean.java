/*
 * Serializable profile of a user with nine strings, three int counters and three flags for
 * ready-to-talk, verified and requested. An instance can start empty and be filled through
 * setters, or be filled in one step by the fifteen-argument constructor.
 */
package com.galbevia.pansare.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so changing fields
 * can stop older serialized instances from being read back.
 */
public class TopPikUserBean implements Serializable {
    /**
     * id and uId are separate fields, and nothing here keeps them in step, so code relying on
     * either must set that one explicitly.
     */
    private String name,id,profile,gender,token,uId,username,message, description;
    private int rating,opentalks,talkingmin;
    /**
     * Each flag field carries an is prefix while its setter drops it, as in setReadyToTalk,
     * setVerified and setRequested, so bean tooling sees properties readyToTalk, verified and
     * requested.
     */
    private boolean isReadyToTalk,isVerified,isRequested;

    /**
     * Leaves every string null, every counter 0 and every flag false.
     */
    public TopPikUserBean() {
    }

    public String getDescription() {
        return description;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getOpentalks() {
        return opentalks;
    }

    public String getProfile() {
        return profile;
    }

    public int getRating() {
        return rating;
    }

    public int getTalkingmin() {
        return talkingmin;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    /**
     * getuId and setuId keep the lower-case u, so bean introspection names this property uId.
     */
    public String getuId() {
        return uId;
    }

    public boolean isReadyToTalk() {
        return isReadyToTalk;
    }

    public boolean isRequested() {
        return isRequested;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpentalks(int opentalks) {
        this.opentalks = opentalks;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReadyToTalk(boolean readyToTalk) {
        isReadyToTalk = readyToTalk;
    }

    public void setRequested(boolean requested) {
        isRequested = requested;
    }

    public void setTalkingmin(int talkingmin) {
        this.talkingmin = talkingmin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * The parameter order differs from the field list: rating, opentalks and talkingmin come
     * between gender and token, and message precedes description. Because many arguments share a
     * type, swapping two strings, two ints or two booleans still compiles and stores values in the
     * wrong fields.
     */
    public TopPikUserBean(String name, String id, String profile, String gender, int rating, int opentalks, int talkingmin,
                          String token, String uId, String username, String message, String description,
                          boolean isReadyToTalk, boolean isVerified, boolean isRequested) {
        this.name = name;
        this.id = id;
        this.profile = profile;
        this.gender = gender;
        this.rating = rating;
        this.opentalks = opentalks;
        this.talkingmin = talkingmin;
        this.token = token;
        this.uId = uId;
        this.username = username;
        this.description=description;
        this.message = message;
        this.isReadyToTalk = isReadyToTalk;
        this.isVerified = isVerified;
        this.isRequested = isRequested;
    }
}
