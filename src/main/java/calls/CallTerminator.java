package calls;

import callcleanup.CallEntryRemover;
import n9.h_2;

/** callcleanup.CallEntryRemover under the name NewIncomingAudioCallActivity calls; terminate = remove. */
public class CallTerminator extends CallEntryRemover {
    public CallTerminator(h_2 node) {
        super(node);
    }

    public void terminate(String key) {
        remove(key);
    }
}
