package randomcall;

import android.os.Bundle;

/**
 * Arguments of the random audio call screen, as put by RandomAudioCallSearch.navigateToCall: the
 * uid that created the waiting entry and the uid that joined it.
 */
public final class CallArgs {
    public final String createdBy;
    public final String incoming;

    public CallArgs(String createdBy, String incoming) {
        this.createdBy = createdBy;
        this.incoming = incoming;
    }

    public static CallArgs fromBundle(Bundle bundle) {
        // A missing key gives null and nothing is checked; keys must match what navigateToCall
        // puts.
        return new CallArgs(bundle.getString("createdBy"), bundle.getString("incoming"));
    }
}
