/*
 * Confirm button of the co-host dialog. It shows a toast, sets coHost to true on the user's node
 * under the room's active users, and dismisses the dialog.
 */
package app.room.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.RoomCallModel;

public final class CoHostClickListener implements View.OnClickListener {
    public final Context context;
    public final String roomId;
    public final RoomCallModel roomCallModel;
    public final Dialog dialog;

    public CoHostClickListener(Context context, String roomId, RoomCallModel roomCallModel, Dialog dialog) {
        this.context = context;
        this.roomId = roomId;
        this.roomCallModel = roomCallModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        String roomId = this.roomId;
        RoomCallModel roomCallModel = this.roomCallModel;
        Dialog dialog = this.dialog;
        // The toast appears before the write, and the write's result is never awaited, so the
        // toast shows even if the write later fails.
        Toast.makeText(context, "Added Co-Host", Toast.LENGTH_SHORT).show();
        FirebaseDatabase.getInstance().getReference("Room User List")
                .child(roomId)
                .child("active users")
                .child(roomCallModel.getuId())
                .child("coHost")
                .setValue(true);
        // Dismissal likewise does not wait for the database write to finish.
        dialog.dismiss();
    }
}
