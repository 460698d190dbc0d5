/*
 * Writes a mirrored pair of friend records when a friend button in a bottom sheet is clicked.
 * Action 0 treats the host as UserInfoBottomSheet and marks both sides FRIENDS; any other value
 * treats it as RoomCallFragment.UserActionSheet and writes REQUESTED on the sheet's selfFriendRef
 * with RECEIVE on its otherFriendRef. A host of the other type fails with ClassCastException on
 * click.
 */
package app.invite2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;

public final class FriendActionListener implements View.OnClickListener {

    public final int action;

    public final BottomSheetDialogFragment host;

    public final SelfUserBean selfUser;

    public FriendActionListener(BottomSheetDialogFragment fragment, SelfUserBean currentUser, int index) {
        action= index;
        host= fragment;
        selfUser= currentUser;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                UserInfoBottomSheet sheet = ((UserInfoBottomSheet)host);
                // Each record describes the other party: the selfFriendRef entry holds the viewed
                // user's id, name and profile, the otherFriendRef entry holds the current user's.
                FriendsBean self = new FriendsBean(sheet.user.getuId(),sheet.user.getName(),"FRIENDS",sheet.user.getProfile());
                FriendsBean other = new FriendsBean(selfUser.getuId(),selfUser.getUsername(),"FRIENDS",selfUser.getProfile());
                sheet.otherFriendRef.setValue(other).addOnSuccessListener(new app.invite2.FriendWriteSuccessListener());
                sheet.selfFriendRef.setValue(self).addOnSuccessListener(new app.invite2.FavoriteWriteSuccessListener());
                break;
            }
            default: {
                RoomCallFragment.UserActionSheet actionSheet = ((RoomCallFragment.UserActionSheet)host);
                // These two statuses are the ones UserInfoBottomSheet maps to a Cancel-only view
                // and to Accept plus Cancel.
                FriendsBean self = new FriendsBean(actionSheet.userModel.getuId(),actionSheet.userModel.getUserName(),"REQUESTED",actionSheet.userModel.getProfile());
                FriendsBean other = new FriendsBean(selfUser.getuId(),selfUser.getUsername(),"RECEIVE",selfUser.getProfile());
                actionSheet.otherFriendRef.setValue(other).addOnSuccessListener(new app.callbacks2.FullVoidResultListener(5));
                actionSheet.selfFriendRef.setValue(self).addOnSuccessListener(new app.callbacks2.VoidResultListener(5));
            }
        }
    }
}
