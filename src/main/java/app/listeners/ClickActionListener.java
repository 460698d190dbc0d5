/*
 * Handles view clicks by an integer action code, casting target and payload to the types that code
 * expects. Codes 1 and 2 link two users as friends by writing two FriendsBean records, one under
 * each user. Code 3 opens a colour picker for a room. Any other code flips a room member's
 * microphone flag in the database. Firebase write results go to small success listeners from
 * app.callbacks2.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.binding.DialogRoomUpdateBinding;
import app.callbacks2.CountedVoidResultListener;
import app.callbacks2.FullVoidResultListener;
import app.callbacks2.RoomVoidResultListener;
import app.callbacks2.VoidResultListener;
import app.room.listeners.RoomColorPickedListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.github.dhaval2404.colorpicker.model.ColorSwatch;
import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. A target or payload whose type differs from the one that branch
     * casts to throws ClassCastException on click.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ClickActionListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((IncomingAudioCallFragment) target).friend.getStatus();
                break;
            // Each side gets the other's record. The other user's node receives the signed-in
            // user, built from the SelfUserBean payload, and the user's own node receives the
            // sheet's user. Both records are marked FRIENDS.
            case 1: {
                DashboardFragment.UserInfoSheet sheet = (DashboardFragment.UserInfoSheet) target;
                SelfUserBean self = (SelfUserBean) payload;
                FriendsBean friend = new FriendsBean(sheet.userId, sheet.userName, "FRIENDS", sheet.profileUrl);
                FriendsBean selfFriend = new FriendsBean(self.getuId(), self.getUsername(), "FRIENDS", self.getProfile());
                sheet.theirFriendRef.setValue(selfFriend).addOnSuccessListener(new CountedVoidResultListener(0));
                sheet.myFriendRef.setValue(friend).addOnSuccessListener(new FullVoidResultListener(0));
                break;
            }
            // Does the same two-way friend write as action 1, but the friend comes from the feed's
            // FriendsBean rather than from sheet fields.
            case 2: {
                FeedsFragment.FeedsFriendActions acts = (FeedsFragment.FeedsFriendActions) target;
                SelfUserBean self = (SelfUserBean) payload;
                FriendsBean friend = new FriendsBean(acts.friend.getuId(), acts.friend.getName(), "FRIENDS", acts.friend.getProfile());
                FriendsBean selfFriend = new FriendsBean(self.getuId(), self.getUsername(), "FRIENDS", self.getProfile());
                acts.targetFriendRef.setValue(selfFriend).addOnSuccessListener(new RoomVoidResultListener(1));
                acts.userFriendRef.setValue(friend).addOnSuccessListener(new VoidResultListener(1));
                break;
            }
            // The payload is the room update dialog binding, passed together with the fragment to
            // RoomColorPickedListener, which receives the picked colour.
            case 3: {
                RoomCallFragment fragment = (RoomCallFragment) target;
                DialogRoomUpdateBinding binding = (DialogRoomUpdateBinding) payload;
                MaterialColorPickerDialog.Builder picker = new MaterialColorPickerDialog.Builder(fragment.requireContext());
                picker.setTitle("Select colour");
                picker.setColorShape(ColorShape.SQAURE);
                picker.setColorSwatch(ColorSwatch._300);
                picker.setColorListener(new RoomColorPickedListener(fragment, binding));
                picker.show();
                break;
            }
            // Any code other than 0 to 3 lands here, with a RoomCallModel target and a room id
            // payload. The member's microphone value is written as the opposite of isMicrophone(),
            // so true is written as false and false as true.
            default:
                RoomCallModel m = (RoomCallModel) target;
                String roomId = (String) payload;
                if (m.isMicrophone()) {
                    FirebaseDatabase.getInstance().getReference("Room User List")
                            .child(roomId).child("active users")
                            .child(m.getuId()).child("microphone").setValue(false);
                } else {
                    FirebaseDatabase.getInstance().getReference("Room User List")
                            .child(roomId).child("active users")
                            .child(m.getuId()).child("microphone").setValue(true);
                }
                break;
        }
    }
}
