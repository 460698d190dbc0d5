package model;

import com.galbevia.pansare.bean.CallBean;

/** A call entry (bean.CallBean: createdBy, incoming, status, connId) under the name IncomingAudioCallActivity reads it as. */
public class ConnectionInfo extends CallBean {
}
