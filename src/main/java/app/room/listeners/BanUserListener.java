/*
 * Dialog button handler that bans a room user. It writes "banned" under the room's ban users,
 * keyed by the user id, and only after that write succeeds does BanSuccessListener remove the user
 * from the active list.
 */
package app.room.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.RoomCallModel;

public final class BanUserListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String roomId;
    public final RoomCallModel roomCallModel;

    public BanUserListener(Context context, RoomCallModel roomCallModel, String roomId) {
        this.roomId = roomId;
        this.roomCallModel = roomCallModel;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        String roomId = this.roomId;
        RoomCallModel roomCallModel = this.roomCallModel;

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Room Ban List");
        DatabaseReference childUid = databaseReference.child(roomId).child("ban users");


        // If the ban write fails, the removal never runs and the user stays in the active list.
        childUid.child(roomCallModel.getuId()).setValue("banned").addOnSuccessListener(new BanSuccessListener(context, roomCallModel, roomId));
    }
}
