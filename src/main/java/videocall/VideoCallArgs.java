package videocall;

import android.os.Bundle;

/**
 * Arguments of the random video call screen, as put by VideoCallSearch.navigateToCall: the room's
 * creator, the uid that joined it and the room's connection id.
 */
public final class VideoCallArgs {
    public final String callerId;
    public final String receiverId;
    public final String roomId;

    public VideoCallArgs(String callerId, String receiverId, String roomId) {
        this.callerId = callerId;
        this.receiverId = receiverId;
        this.roomId = roomId;
    }

    public static VideoCallArgs fromBundle(Bundle bundle) {
        // Keys must match navigateToCall's extras: createdBy is the caller, incoming the receiver.
        // A missing key leaves its field null.
        return new VideoCallArgs(bundle.getString("createdBy"), bundle.getString("incoming"), bundle.getString("connId"));
    }
}
