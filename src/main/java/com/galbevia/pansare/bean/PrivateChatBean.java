package com.galbevia.pansare.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "private_user_table")
public class PrivateChatBean {
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int key;
    public String roomId;
    /**
     * Room cannot store a List column by itself, so a type converter for List<ChatMessage> has to
     * be registered with the database.
     */
    public List<ChatMessage> messages;

    public int getKey() {
        return key;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
