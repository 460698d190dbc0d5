package clicks;

import android.app.AlertDialog;
import android.view.View;

import com.galbevia.pansare.R;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallSearch;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallSearch;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.galbevia.pansare.ui.web.WebViewFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.call.listeners.DialogConfirmListener;
import app.call.listeners.DialogDismissListener;
import app.login.BanCheckListener;

/**
 * Click listener whose action is chosen by kind; the target must be the type that kind expects.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The cast of target happens only on click, so a wrong type surfaces only when the view is
     * tapped.
     */
    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // Sign-in button: the device is not banned, so Google sign-in starts.
                PreLoginActivity activity = ((BanCheckListener) target).activity;
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
                // The result returns to the activity's onActivityResult under
                // PreLoginActivity.REQUEST_CODE.
                activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), PreLoginActivity.REQUEST_CODE);
                return;
            }
            case 4: {
                // Random audio call, end button: asks first; "Yes" removes the call node, then the
                // call ends on both sides.
                RandomAudioCallFragment fragment = (RandomAudioCallFragment) target;
                fragment.dialog = new AlertDialog.Builder(fragment.requireContext()).setMessage("Are you sure you want to disconnect the call?")
                        .setPositiveButton("Yes", new DialogConfirmListener(0, fragment)).setNegativeButton("No", new DialogDismissListener(0)).create();
                fragment.dialog.show();
                return;
            }
            case 5: {
                // Random audio search, cancel: this user's waiting entry is withdrawn and the
                // screen returns to its search state.
                RandomAudioCallSearch search = (RandomAudioCallSearch) target;
                // Detached before the removal, so this user's listener is not fired by its own
                // entry being deleted.
                if (search.acceptListener != null) {
                    search.callRef.child(search.uid).removeEventListener(search.acceptListener);
                }
                search.callRef.child(search.uid).removeValue();
                // Turns interception off, so back presses behave normally again after cancelling.
                search.backCallback.setEnabled(false);
                search.binding.progressBar.setVisibility(View.GONE);
                search.binding.tvTittle.setVisibility(View.GONE);
                search.binding.btnCancel.setVisibility(View.GONE);
                search.binding.btnSearch.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                // Random video search, cancel: the same for this user's waiting video room.
                VideoCallSearch search = (VideoCallSearch) target;
                if (search.searchListener != null) {
                    search.databaseReference.child(search.userId).removeEventListener(search.searchListener);
                }
                search.databaseReference.child(search.userId).removeValue();
                search.backPressedCallback.setEnabled(false);
                search.binding.progressBar.setVisibility(View.GONE);
                search.binding.tvTittle.setVisibility(View.GONE);
                search.binding.btnCancel.setVisibility(View.GONE);
                search.binding.btnSearch.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                // Group chat send: blank input sends nothing; the text goes out as "new-message"
                // and shows at once as this user's own row.
                ChatGroupFragment fragment = (ChatGroupFragment) target;
                String message = fragment.binding.etMessage.getText().toString().trim();
                // Trimming first means input of only spaces sends nothing.
                if (message.length() > 0) {
                    fragment.socket.emit("new-message", message);
                    fragment.addRow(fragment.selfUser.getUsername(), message);
                    fragment.binding.etMessage.setText("");
                }
                return;
            }
            case 12:
                // Voice room participant sheet: withdraw a sent request or reject a received one.
                ((RoomCallFragment.UserActionSheet) target).showConfirmDialog("Cancel friend request");
                return;
            case 15: {
                // Web view screen opened without a page: the typed address is opened in place.
                WebViewFragment fragment = (WebViewFragment) target;
                // The typed text is trimmed before it is loaded.
                fragment.setupWebView(fragment.savedInstanceState, fragment.binding.etSearchByUsername.getText().toString().trim());
                return;
            }
            // Unlisted kinds do nothing here, unlike ClickHandler, where an unlisted kind is
            // treated as a settings click.
            default:
                return;
        }
    }
}
