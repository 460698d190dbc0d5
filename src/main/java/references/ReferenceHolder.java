package references;

import com.google.firebase.database.DatabaseReference;

import database.DatabaseRefs;

/** database.DatabaseRefs.reference, as the real DatabaseReference, under the name IncomingAudioCallActivity calls. */
public class ReferenceHolder {
    public static DatabaseReference get(String node) {
        return DatabaseRefs.reference(node);
    }
}
