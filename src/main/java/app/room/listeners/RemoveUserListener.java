/*
 * Dialog button handler that removes a user from the room's active users without banning them.
 * Once the removal succeeds, FcmTokenListener with kind 0 shows a toast naming the user.
 */
package app.room.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.RoomCallModel;

public final class RemoveUserListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String roomId;
    public final RoomCallModel roomCallModel;

    public RemoveUserListener(Context context, RoomCallModel roomCallModel, String roomId) {
        this.roomId = roomId;
        this.roomCallModel = roomCallModel;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        String roomId = this.roomId;
        RoomCallModel roomCallModel = this.roomCallModel;

        // Unlike the ban path, nothing is written under Room Ban List, and a failed removal shows
        // no toast.
        FirebaseDatabase
                .getInstance()
                .getReference("Room User List")
                .child(roomId)
                .child("active users")
                .child(roomCallModel.getuId())
                .removeValue().addOnSuccessListener(new FcmTokenListener(context, 0, roomCallModel));

    }
}
