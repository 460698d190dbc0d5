package z3;

import callcleanup.CallEntryRemover;
import com.google.firebase.database.DatabaseReference;

/** callcleanup.CallEntryRemover under the minified name the video call screens call; a = remove. */
public class a_2 extends CallEntryRemover {
    public a_2(DatabaseReference node) {
        super(node);
    }

    public void a(String key) {
        remove(key);
    }
}
