package app.invite2;

import android.os.Bundle;

import com.galbevia.pansare.bean.TopPikUserBean;

/**
 * Arguments of the invite audio call screen, as put by OpponentRequest: the call id is the uid that
 * created the invite, the same on both sides, and the opponent is the other user.
 */
public final class CallArgs {
    public final String callId;
    public final TopPikUserBean opponentBean;

    public CallArgs(String callId, TopPikUserBean opponentBean) {
        this.callId = callId;
        this.opponentBean = opponentBean;
    }

    /**
     * A missing key gives a null field rather than an exception.
     */
    public static CallArgs from(Bundle bundle) {
        return new CallArgs(bundle.getString("createdBy"), (TopPikUserBean) bundle.getSerializable("opponentBean"));
    }
}
