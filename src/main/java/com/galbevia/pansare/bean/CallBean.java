/*
 * Holds one call's state in plain package-private fields: a connection id, a creator, an incoming
 * value, an integer status and a ringing flag. Getters, setters and two filled constructors read
 * and write them with no checks.
 */
package com.galbevia.pansare.bean;

public class CallBean {
    boolean ringing;
    String connId, createdBy, incoming;
    int status;

    public CallBean() {
    }

    public String getConnId() {
        return connId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getIncoming() {
        return incoming;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRinging() {
        return ringing;
    }

    public void setConnId(String connId) {
        this.connId = connId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setIncoming(String incoming) {
        this.incoming = incoming;
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * ringing is not set here, so it starts false.
     */
    public CallBean(String connId, String createdBy, String incoming, int status) {
        this.connId = connId;
        this.createdBy = createdBy;
        this.incoming = incoming;
        this.status = status;
    }

    /**
     * Leaves connId null and ringing false, so setConnId must follow wherever the connection id is
     * needed.
     */
    public CallBean(String createdBy, String incoming, int status) {
        this.createdBy = createdBy;
        this.incoming = incoming;
        this.status = status;
    }
}
