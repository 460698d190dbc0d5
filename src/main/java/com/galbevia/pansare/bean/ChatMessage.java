package com.galbevia.pansare.bean;

import java.util.Objects;

/**
 * One private-chat message as the chat socket sends it (Gson); messageType is "image",
 * "connection" or null for text, and createdAt an ISO time string.
 */
public class ChatMessage {
    /**
     * Gson fills these by reflection, so each field name must match its JSON key exactly,
     * underscore included.
     */
    private String _id, userId, message, messageType, createdAt;
    public String userName;

    public String get_id() {
        return _id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Two messages are equal only when all six fields match, userName included.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;
        ChatMessage that = (ChatMessage) o;
        return Objects.equals(_id, that._id) && Objects.equals(userId, that.userId)
                && Objects.equals(userName, that.userName) && Objects.equals(message, that.message)
                && Objects.equals(messageType, that.messageType) && Objects.equals(createdAt, that.createdAt);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal messages always hash alike.
        return Objects.hash(_id, userId, userName, message, messageType, createdAt);
    }
}
