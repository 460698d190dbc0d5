package calls;

import callcleanup.CallEntryRemover;
import com.google.firebase.database.DatabaseReference;

/** callcleanup.CallEntryRemover under the name NewIncomingAudioCallActivity calls; terminate = remove. */
public class CallTerminator extends CallEntryRemover {
    public CallTerminator(DatabaseReference node) {
        super(node);
    }

    public void terminate(String key) {
        remove(key);
    }
}
