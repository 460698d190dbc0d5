/*
 * Holds a user profile with fourteen private fields: nine strings including name, email, token and
 * uId, four int counters for coins, opentalks, rating and talkingmin, and a verified flag. All are
 * reached only through getters and setters that check nothing.
 */
package com.galbevia.pansare.bean;

public class SelfUserBean {
    /**
     * ban is a String, not a boolean, so callers test its content rather than a true or false
     * value.
     */
    private String ban,name,profile,username,email,description,token,uId,gender;
    /**
     * The counters are plain ints with no bounds, and setCoins accepts any value, including
     * negatives.
     */
    private int coins,opentalks,rating,talkingmin;
    /**
     * The pair isVerified() and setVerified(boolean) exposes this field as a JavaBeans property
     * named verified, not isVerified.
     */
    private boolean isVerified;

    /**
     * Leaves strings null, counters 0 and isVerified false.
     */
    public SelfUserBean() {
    }

    public String getBan() {
        return ban;
    }

    public int getCoins() {
        return coins;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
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
     * getuId and setuId keep the lower-case u, so JavaBeans introspection names the property uId.
     */
    public String getuId() {
        return uId;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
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
}
