/*
 * Runs after a user's ban entry is written. It removes that user's entry under the room's active
 * users and, once that removal succeeds, hands off to a SuccessRouter built with code 4 and the
 * same model.
 */
package app.room.listeners;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.RoomCallModel;

import app.callbacks.SuccessRouter;
import com.google.android.gms.tasks.OnSuccessListener;

public final class BanSuccessListener implements OnSuccessListener {
    public final Context context;
    public final RoomCallModel roomCallModel;
    public final String roomId;

    @Override
    public final void onSuccess(Object obj) {
        Context context = this.context;
        String roomId = this.roomId;
        RoomCallModel roomCallModel = this.roomCallModel;
        // after banning, also drop the user from the room's active users
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Room User List");
        // The user id from the model selects the node to remove, and the router runs only if the
        // removal succeeds.
        databaseReference.child(roomId).child("active users").child(roomCallModel.getuId()).removeValue().addOnSuccessListener(new SuccessRouter(context, 4, roomCallModel));
    }



    public BanSuccessListener(Context context, RoomCallModel roomCallModel, String roomId) {
        this.context = context;
        this.roomCallModel = roomCallModel;
        this.roomId = roomId;
    }

}
