/*
 * Carries three mutable strings, url, createdId and joinId, each reached through a getter and a
 * setter.
 */
package com.galbevia.pansare.bean;

public class CreateCallBean {
    private String url,createdId,joinId;

    public CreateCallBean() {
    }

    public String getCreatedId() {
        return createdId;
    }

    public String getJoinId() {
        return joinId;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets only the two ids; url stays null until setUrl is called.
     */
    public CreateCallBean(String createdId, String joinId) {
        this.createdId = createdId;
        this.joinId = joinId;
    }
}
