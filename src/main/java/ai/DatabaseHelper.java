package ai;

import database.DatabaseRefs;

/** database.DatabaseRefs under the name Check imports. */
public class DatabaseHelper extends DatabaseRefs {
}
