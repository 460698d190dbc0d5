/*
 * Serializable description of a room with five strings (host, title, description, visibility and
 * id) and four long values for start time, end time, password and card colour.
 */
package com.galbevia.pansare.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * changing fields can stop older serialized instances from being read back.
 */
public class Room_Model implements Serializable {

    String roomDescription;

    String host;

    /**
     * No unit is stated for the two times, and nothing checks that startTime comes before endTime.
     */
    long endTime;
    long startTime;
    /**
     * password is held as a long, so it compares as a number and keeps no leading zeros.
     */
    long password;
    /**
     * cardColour is a long, unlike the string card colour in RoomBean, so the two models do not
     * share that value directly.
     */
    long cardColour;
    String roomId;
    public long getCardColour() {
        return cardColour;
    }

    String roomTittle;
    String visibility;

    public String getRoomDescription() {
        return roomDescription;
    }

    public String getHost() {
        return host;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPassword() {
        return password;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomTittle() {
        return roomTittle;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPassword(long password) {
        this.password = password;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCardColour(long cardColour) {
        this.cardColour = cardColour;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRoomTittle(String roomTittle) {
        this.roomTittle = roomTittle;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
