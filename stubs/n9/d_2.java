// Stand-in for Firebase Realtime Database under the minified name the older screens call: DatabaseError,
// handing on to the in-memory stand-in (com.google.firebase.database.DatabaseError).
package n9;

import com.google.firebase.database.DatabaseError;

public class d_2 {
    /** getMessage() */
    public final String b;

    public d_2(DatabaseError error) {
        this.b = error.getMessage();
    }
}
