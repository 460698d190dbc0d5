/*
 * Socket listener for live chat events, branching on kind. Kind 0 hands a string payload to the
 * group chat fragment as value task 6. Kind 1 runs ChatGroupTask kind 0, which adds a
 * "Disconnected" room row for that hostname. Any other kind turns one JSON object into a
 * ChatMessage with Gson and, unless it is the current user's own connection notice, saves it under
 * the private chat's room id and shows it as screen update 7.
 */
package app.chat;

import androidx.fragment.app.Fragment;
import tasks.ValueTask;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.history.HistoryDatabaseClass;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment;

import tasks.ScreenUpdateTask;

import org.json.JSONObject;

import io.socket.emitter.Emitter;

public final class SocketMessageListener implements Emitter.Listener {
    public final Fragment fragment;
    public final int kind;

    public SocketMessageListener(int kind, Fragment fragment) {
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
                chatGroupFragment.mainActivity.runOnUiThread(new ValueTask(chatGroupFragment, 6, hostname)); // use the mainActivity instance to call runOnUiThread
                break;
            case 1:
                ChatGroupFragment chatGroupFragment2 = (ChatGroupFragment) fragment;
                chatGroupFragment2.getClass();

                String hostname2 = (String) args[0];
                chatGroupFragment2.mainActivity.runOnUiThread(new ChatGroupTask(chatGroupFragment2,hostname2,0)); // use the mainActivity instance to call runOnUiThread
                break;

            default:
                PrivateChatFragment privateChatFragment = (PrivateChatFragment) fragment;
                privateChatFragment.getClass();

                JSONObject jSONObject = (JSONObject) args[0];
                Gson gson = new Gson();
                // String.valueOf gives the object's JSON text, which Gson maps onto the
                // ChatMessage fields.
                ChatMessage chatMessage = gson.fromJson(String.valueOf(jSONObject), ChatMessage.class);


                boolean checkConnection=true;
                if(chatMessage.getMessageType()!=null && chatMessage.getMessageType().equals("connection") && chatMessage.getUserId().equals(privateChatFragment.auth.getUid()))
                {
                    checkConnection=false;
                }

                // Unlike the history listener, there is no initialized check, so each live message
                // that passes the connection filter is stored and shown.
                if (checkConnection) {

                    HistoryDatabaseClass.getInstance(privateChatFragment.getContext()).getPrivateChatDao().addMessage(  privateChatFragment.roomId, chatMessage);


                    privateChatFragment.activity.runOnUiThread(new ScreenUpdateTask(privateChatFragment,7, chatMessage));
                }
                break;
        }
    }
}
