package ai;

import database.DatabaseRefs;
import com.google.firebase.database.DatabaseReference;

/** database.DatabaseRefs.reference under the minified name ChatUserListActivity calls. */
public class m_2 {
    public static DatabaseReference g(String node) {
        return DatabaseRefs.reference(node);
    }
}
