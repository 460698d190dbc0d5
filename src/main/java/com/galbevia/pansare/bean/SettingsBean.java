/*
 * Holds eight string settings, most of them URLs by name: audio call, chat image upload,
 * dashboard, group call, group chat, home invite, private chat and video call. Each has a getter
 * and a setter with no validation.
 */
package com.galbevia.pansare.bean;

public class SettingsBean {

    /**
     * privateChat lacks the Url suffix of the other fields, and its accessors are getPrivateChat
     * and setPrivateChat.
     */
    private String  audioCallUrl, chatImageUploadUrl, dashBoardUrl, groupCallUrl,
            groupChatUrl, homeInviteUrl,privateChat,videoCallUrl;

    /**
     * A fresh instance has every field null, so readers must handle null until the setters have
     * run.
     */
    public SettingsBean() {
    }

    public String getAudioCallUrl() {
        return audioCallUrl;
    }

    public String getChatImageUploadUrl() {
        return chatImageUploadUrl;
    }

    public String getDashBoardUrl() {
        return dashBoardUrl;
    }

    public String getGroupCallUrl() {
        return groupCallUrl;
    }

    public String getGroupChatUrl() {
        return groupChatUrl;
    }

    public String getHomeInviteUrl() {
        return homeInviteUrl;
    }

    public String getPrivateChat() {
        return privateChat;
    }

    public String getVideoCallUrl() {
        return videoCallUrl;
    }

    public void setAudioCallUrl(String audioCallUrl) {
        this.audioCallUrl = audioCallUrl;
    }

    public void setChatImageUploadUrl(String chatImageUploadUrl) {
        this.chatImageUploadUrl = chatImageUploadUrl;
    }

    public void setDashBoardUrl(String dashBoardUrl) {
        this.dashBoardUrl = dashBoardUrl;
    }

    public void setGroupCallUrl(String groupCallUrl) {
        this.groupCallUrl = groupCallUrl;
    }

    public void setGroupChatUrl(String groupChatUrl) {
        this.groupChatUrl = groupChatUrl;
    }

    public void setHomeInviteUrl(String homeInviteUrl) {
        this.homeInviteUrl = homeInviteUrl;
    }

    public void setPrivateChat(String privateChat) {
        this.privateChat = privateChat;
    }

    public void setVideoCallUrl(String videoCallUrl) {
        this.videoCallUrl = videoCallUrl;
    }
}
