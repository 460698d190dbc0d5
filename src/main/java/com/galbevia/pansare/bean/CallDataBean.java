/*
 * Pairs a URL string with a TopPikUserBean; both fields are set only in the constructor, since no
 * setters exist.
 */
package com.galbevia.pansare.bean;

public class CallDataBean {
    private String  url;
    private TopPikUserBean user;

    public CallDataBean(String url, TopPikUserBean user) {
        this.url = url;
        this.user = user;
    }

    public String getUrl() {
        return url;
    }

    public TopPikUserBean getUser() {
        return user;
    }
}
