package db;

import com.google.firebase.database.FirebaseDatabase;

/** FirebaseDatabase under the name RoomActivity calls, its references as DbReference. */
public class DbInstance {
    private static final DbInstance INSTANCE = new DbInstance();

    public static DbInstance getInstance() {
        return INSTANCE;
    }

    public DbReference getReference() {
        return new DbReference(FirebaseDatabase.getInstance().getReference());
    }
}
