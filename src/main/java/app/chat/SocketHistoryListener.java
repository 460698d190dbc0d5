/*
 * Socket listener for history-style events, branching on kind. Kind 0 passes a string payload to
 * the group chat fragment as screen update 6 on the UI thread. Any other kind handles a JSON array
 * of messages for the private chat fragment, but only while its initialized flag is true. Each
 * message is parsed with Gson and skipped if it is the current user's own connection notice;
 * otherwise it is saved to the room's history and shown through screen update 7.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import tasks.ScreenUpdateTask;

import org.json.JSONArray;
import org.json.JSONException;

import io.socket.emitter.Emitter;

public final class SocketHistoryListener implements Emitter.Listener {
    public final Fragment fragment;
    public final int kind;

    public SocketHistoryListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object... args) {
        switch (kind) {
            case 0:
                ChatGroupFragment chatGroupFragment = (ChatGroupFragment) fragment;
                chatGroupFragment.getClass();

                String hostname = (String) args[0];
                chatGroupFragment.mainActivity.runOnUiThread(new ScreenUpdateTask(chatGroupFragment, 6, hostname)); // use the mainActivity instance to call runOnUiThread
                break;

            default:
                PrivateChatFragment privateChatFragment = (PrivateChatFragment) fragment;
                // The flag is tested once before the loop, so the whole batch is processed even
                // after the first stored message clears it. Later batches are ignored until
                // something else sets the flag to true again.
                if (privateChatFragment.initialized)
                {
                    try {
                        JSONArray jsonArray = (JSONArray) args[0];
                        for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                            String jsonObject = jsonArray.getJSONObject(i2).toString();
                            Gson gson = new Gson();
                            ChatMessage chatMessage = gson.fromJson(jsonObject, ChatMessage.class);
                            boolean checkConnection=true;
                            // Own connection notices have type "connection" and a user id equal to
                            // the signed-in uid. For an array of [own connection, A, B], only A
                            // and B are stored and shown.
                            if(chatMessage.getMessageType()!=null && chatMessage.getMessageType().equals("connection") && chatMessage.getUserId().equals(privateChatFragment.auth.getUid()))
                            {
                                checkConnection=false;
                            }

                            if (checkConnection) {

                                privateChatFragment.initialized = false;
                                HistoryDatabaseClass.getInstance(privateChatFragment.getContext()).getPrivateChatDao().addMessage(  privateChatFragment.roomId, chatMessage);
                                privateChatFragment.activity.runOnUiThread(new ScreenUpdateTask(privateChatFragment,7, chatMessage));
                            }

                        }
                    } catch (JSONException e2) {
                        throw new RuntimeException(e2);
                    }
                }
                break;
        }
    }
}
