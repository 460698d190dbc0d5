package ai;

import database.DatabaseRefs;
import n9.h_2;

/** database.DatabaseRefs.reference under the minified name ChatUserListActivity calls. */
public class m_2 {
    public static h_2 g(String node) {
        return DatabaseRefs.reference(node);
    }
}
