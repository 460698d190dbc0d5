package cleanup;

import com.google.firebase.database.DatabaseReference;

import callcleanup.CallEntryRemover;

/** callcleanup.CallEntryRemover under the name IncomingAudioCallActivity calls. */
public class FriendRemover extends CallEntryRemover {
    public FriendRemover(DatabaseReference node) {
        super(node);
    }
}
