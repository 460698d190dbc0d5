/*
 * Serializable holder for one favorite person: display name, profile, gender, username, an id and
 * a favorite flag, each read and written through plain getters and setters.
 */
package com.galbevia.pansare.bean.model;

import java.io.Serializable;

public class FavoriteBean implements Serializable {
    String name;
    String profile;
    /**
     * Maps to the NOT NULL isFavorite INTEGER column of the favorite table that
     * HistoryDatabaseClass_Impl creates, so it stays a primitive and starts as false.
     */
    boolean isFavorite;
    /**
     * Backs the favorite table's primary key, whose uId column is NOT NULL, so a row needs this
     * set before it is stored.
     */
    private String uId;
    String gender;
    String username;

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }


    public String getUId() {
        return uId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
