/*
 * Handles the popup menu on a room user. Item id 0 opens a custom dialog naming the user, whose
 * confirm button makes them co-host through CoHostClickListener. Item id 2 opens a non-cancelable
 * alert offering Remove and Ban, Remove Only or Cancel, wired to BanUserListener,
 * RemoveUserListener and a DialogClickListener. Any other id does nothing.
 */
package app.room.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.RoomCallModel;

import app.invite2.ClickHandler;
import app.invite2.DialogClickListener;

public final class RoomMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final String roomId;
    public final RoomCallModel roomCallModel;

    public RoomMenuItemClickListener(Context context, RoomCallModel roomCallModel, String roomId) {
        this.context = context;
        this.roomCallModel = roomCallModel;
        this.roomId = roomId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Context context = this.context;
        String roomId = this.roomId;
        RoomCallModel roomCallModel = this.roomCallModel;
        // The ids are compared as plain numbers, so the menu must create its items with ids 0 and
        // 2 for these branches to run.
        if (menuItem.getItemId() == 0) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with a null parent because the Dialog supplies the window, and the lint
            // warning about that is suppressed.
            @SuppressLint("InflateParams") final View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_room, null);
            Button submit_button = (Button) dialog_view.findViewById(R.id.button_room_submit);
            Button skip_button = (Button) dialog_view.findViewById(R.id.button_room_cancel);
            TextView description = (TextView) dialog_view.findViewById(R.id.description);

            description.setText(roomCallModel.getUserName());

            submit_button.setOnClickListener(new CoHostClickListener(context, roomId, roomCallModel, dialog));
            skip_button.setOnClickListener(new ClickHandler(dialog, 9));
            dialog.setContentView(dialog_view);
            dialog.show();

        }


        if (menuItem.getItemId() == 2) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Attention !");
            // The alert is not cancelable, so back or an outside tap cannot close it and one of
            // the three buttons must be chosen.
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to Remove and Ban " + roomCallModel.getUserName() + " from this Room ?");

            builder.setPositiveButton("Remove and Ban", new BanUserListener(context, roomCallModel, roomId))
                    .setNegativeButton("Remove Only", new RemoveUserListener(context, roomCallModel, roomId))
                    .setNeutralButton("Cancel", new DialogClickListener(7));
            builder.create().show();

        }
        // Always false, so the click is reported as not consumed whichever branch ran.
        return false;
    }
}
