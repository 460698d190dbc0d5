package z3;

import callcleanup.CallEntryRemover;
import n9.h_2;

/** callcleanup.CallEntryRemover under the minified name the video call screens call; a = remove. */
public class a_2 extends CallEntryRemover {
    public a_2(h_2 node) {
        super(node);
    }

    public void a(String key) {
        remove(key);
    }
}
