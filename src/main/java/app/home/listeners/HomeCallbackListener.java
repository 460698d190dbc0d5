/*
 * Socket.IO Emitter listener whose type picks how an event is handled. Types 0 and 1 parse the
 * first argument as JSON into a TopPikUserBean and submit an UpdateUserTask or a TopPikUserTask,
 * each of type 1, to the fragment's executor. Type 2 and any other value pass the first argument
 * as a String to a ChatGroupTask on the UI thread. The held Fragment is cast in each branch, so
 * the type must match the fragment it was built with.
 */
package app.home.listeners;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;
import com.galbevia.pansare.ui.home.HomeFragment;

import androidx.fragment.app.Fragment;

import app.chat.ChatGroupTask;

import io.socket.emitter.Emitter;


public final class HomeCallbackListener implements Emitter.Listener {

    public final int type;
    public final Fragment fragment;

    public HomeCallbackListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object... args) {
        switch (type) {
            case 0:
                HomeFragment readyFragment = (HomeFragment) fragment;
                readyFragment.getClass();
                String readyString = args[0].toString();
                TopPikUserBean readyBean = new Gson().fromJson(readyString, TopPikUserBean.class);
                readyFragment.executor.submit(new UpdateUserTask(readyFragment, readyBean, 1));
                break;
            case 1:
                HomeFragment busyFragment = (HomeFragment) fragment;
                busyFragment.getClass();
                String busyString = args[0].toString();
                TopPikUserBean busyBean = new Gson().fromJson(busyString, TopPikUserBean.class);
                busyFragment.executor.submit(new TopPikUserTask(busyFragment, busyBean, 1));
                break;
            case 2:
            default:
                ChatGroupFragment chatFragment = (ChatGroupFragment) fragment;
                chatFragment.getClass();
                // This cast throws ClassCastException when the first argument is not a String,
                // whereas cases 0 and 1 call toString on it.
                String dataString = (String) args[0];
                chatFragment.mainActivity.runOnUiThread(new ChatGroupTask(chatFragment, dataString, 1));

        }
    }
}
