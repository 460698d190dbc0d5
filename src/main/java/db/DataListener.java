package db;

import com.google.firebase.database.ValueEventListener;

/** A value listener under the name the older room list screen declares; DbReference.removeListener detaches it. */
public interface DataListener extends ValueEventListener {
}
