package helpers;

import database.DatabaseRefs;
import db.DbReference;

/** database.DatabaseRefs.reference, as a DbReference, under the name RandomCallActivity calls. */
public class DbPaths {
    public static DbReference ref(String node) {
        return new DbReference(DatabaseRefs.reference(node));
    }
}
