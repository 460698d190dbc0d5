/*
 * Socket event listener that acts on one of two chat screens, picked by kind. Kind 0 reads a
 * username and message from a JSON payload and has the group chat fragment add a row. Any other
 * kind makes the private chat fragment emit "join-room" with its room id, user id, username and
 * last message id, then posts UI task 13. Fragment fields are read on the calling thread, and view
 * work goes through runOnUiThread.
 */
package app.chat;

import tasks.UiThreadTask;
import androidx.fragment.app.Fragment;

import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.emitter.Emitter;

public final class SocketConnectListener implements Emitter.Listener {
    public final Fragment fragment;
    public final int kind;

    public SocketConnectListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object... args) {
        switch (kind) {
            case 0:
                ChatGroupFragment chatGroupFragment = (ChatGroupFragment) fragment;
                chatGroupFragment.getClass();

                JSONObject jSONObject = (JSONObject) args[0];
                try {
                    String username = jSONObject.getString("username");
                    String message = jSONObject.getString("message");

                    chatGroupFragment.mainActivity.runOnUiThread(() -> chatGroupFragment.addRow(username, message)); // use the mainActivity instance to call runOnUiThread
                } catch (JSONException e) {
                    // A payload missing either key is only logged and dropped, and no row is
                    // added.
                    e.printStackTrace();
                }
                break;

            default:
                PrivateChatFragment privateChatFragment = (PrivateChatFragment) fragment;
                privateChatFragment.socket.emit("join-room", privateChatFragment.roomId, privateChatFragment.currentUser.getuId(), privateChatFragment.currentUser.getUsername(), privateChatFragment.lastMessageId);
                privateChatFragment.activity.runOnUiThread(new UiThreadTask(privateChatFragment, 13));
                break;
        }
    }
}
