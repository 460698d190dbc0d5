package database;

import com.google.firebase.database.FirebaseDatabase;

/** FirebaseDatabase under the name NewMeetingActivity calls (getInstance() is inherited). */
public class RealtimeDatabase extends FirebaseDatabase {
}
