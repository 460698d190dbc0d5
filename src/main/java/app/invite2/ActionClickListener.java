/*
 * Runs one of five click actions chosen by kind, casting target and extra to the types that action
 * needs. Kind 0 opens a user info sheet over an audio call, kinds 1 and 3 write paired friend
 * records for two users, and kind 2 opens a colour picker for the room dialog. Any other kind
 * flips a room member's microphone flag in the Firebase database. The listener keeps no state
 * beyond its three constructor values, so the caller must pair each kind with matching target and
 * extra types or the cast throws ClassCastException on click.
 */
package app.invite2;

import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.group.RoomFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

import app.binding.DialogRoomUpdateBinding;
import app.callbacks2.FullVoidResultListener;
import app.callbacks2.VoidResultListener;
import app.room.RoomColorListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.github.dhaval2404.colorpicker.model.ColorSwatch;
import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object extra;
    /**
     * Selects the branch in onClick: 0 to 3 have their own cases, and every other value, negative
     * ones included, falls to the microphone toggle.
     */
    public final int kind;

    public ActionClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View view) {
        Object extra = this.extra;
        Object target = this.target;

        String callId;
        switch (this.kind) {
            case 0:
                AudioCallFragment audioFragment = (AudioCallFragment) target;
                TopPikUserBean topUser = (TopPikUserBean) extra;
                // The call id is read from the fragment's arguments and handed to the sheet inside
                // an AudioCallTarget, which ClickHandler kind 1 later reads to build the call page
                // URL.
                callId = CallArgs.from(audioFragment.arguments).callId;
                UserInfoBottomSheet infoSheet = new UserInfoBottomSheet();
                infoSheet.callTarget = new AudioCallTarget(audioFragment, callId);
                infoSheet.user = topUser;
                infoSheet.show(audioFragment.getChildFragmentManager(), infoSheet.getTag());
                return;
            case 1:
                UserInfoBottomSheet requestSheet = (UserInfoBottomSheet) target;
                SelfUserBean requestSelf = (SelfUserBean) extra;
                // Each user gets a record describing the other: the current user's list stores the
                // sheet's user as REQUESTED, and the other user's list stores the current user as
                // RECEIVE.
                FriendsBean sentRequest = new FriendsBean(requestSheet.user.getuId(), requestSheet.user.getName(), "REQUESTED", requestSheet.user.getProfile());
                FriendsBean receivedRequest = new FriendsBean(requestSelf.getuId(), requestSelf.getUsername(), "RECEIVE", requestSelf.getProfile());
                // The two writes start together without waiting for each other, so one can succeed
                // while the other fails; each has its own success listener.
                requestSheet.otherFriendRef.setValue(receivedRequest).addOnSuccessListener(new UnfriendWriteSuccessListener());
                requestSheet.selfFriendRef.setValue(sentRequest).addOnSuccessListener(new RequestWriteSuccessListener());
                return;
            case 2:
                RoomFragment roomFragment = (RoomFragment) target;
                DialogRoomUpdateBinding roomBinding = (DialogRoomUpdateBinding) extra;
                // The chosen colour goes to RoomColorListener along with the fragment and the
                // dialog binding; ClickHandler kind 10 attaches this kind to the room dialog's
                // colour button.
                MaterialColorPickerDialog.Builder pickerBuilder = new MaterialColorPickerDialog.Builder(roomFragment.requireContext());
                pickerBuilder.setTitle("Select colour");
                pickerBuilder.setColorShape(ColorShape.SQAURE);
                pickerBuilder.setColorSwatch(ColorSwatch._300);
                pickerBuilder.setColorListener(new RoomColorListener(roomFragment, roomBinding));
                pickerBuilder.show();
                return;
            case 3:
                RoomCallFragment.UserActionSheet actionSheet = (RoomCallFragment.UserActionSheet) target;
                SelfUserBean actionSelf = (SelfUserBean) extra;
                // Same pairing as kind 1, but both records carry FRIENDS, so each user lists the
                // other as a friend at once.
                FriendsBean otherFriend = new FriendsBean(actionSheet.userModel.getuId(), actionSheet.userModel.getUserName(), "FRIENDS", actionSheet.userModel.getProfile());
                FriendsBean selfFriend = new FriendsBean(actionSelf.getuId(), actionSelf.getUsername(), "FRIENDS", actionSelf.getProfile());
                actionSheet.otherFriendRef.setValue(selfFriend).addOnSuccessListener(new VoidResultListener(6));
                actionSheet.selfFriendRef.setValue(otherFriend).addOnSuccessListener(new FullVoidResultListener(6));
                return;
            default:
                RoomCallModel model = (RoomCallModel) target;
                String roomId = (String) extra;
                // Writes the inverse of the model's current flag to Room User List/<roomId>/active
                // users/<uid>/microphone: a model with microphone true writes false. The model
                // object itself is not updated here.
                if (model.isMicrophone()) {
                    FirebaseDatabase.getInstance().getReference("Room User List")
                            .child(roomId)
                            .child("active users")
                            .child(model.getuId())
                            .child("microphone")
                            .setValue(false);
                } else {
                    FirebaseDatabase.getInstance().getReference("Room User List")
                            .child(roomId)
                            .child("active users")
                            .child(model.getuId())
                            .child("microphone")
                            .setValue(true);
                }
        }
    }
}
