package tasks;

import app.home.listeners.UserSelectionListener;

import com.galbevia.pansare.bean.DashboardBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import com.galbevia.pansare.bean.TopPikUserBean;
import com.galbevia.pansare.ui.chat.ChatGroupFragment;

/**
 * Runs one of several app actions, chosen by the kind given at construction, against the target
 * and the extra value stored with it.
 */
public final class ValueTask implements Runnable {
    /**
     * Selects the branch in run; a kind with no case does nothing. target and extra are cast per
     * kind, so a mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Note the order: target comes first, then kind, unlike the field order.
     */
    public ValueTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // Random audio call: the mic toggle script runs in the call page.
                ((RandomAudioCallFragment) target).webView.loadUrl((String) extra);
                return;
            case 6:
                // Group chat "user-connected": a row for the user who joined, like the
                // "Disconnected" row of ChatGroupTask 0.
                ((ChatGroupFragment) target).addRow((String) extra, "Connected");
                return;
            case 7:
                {
                    // Dashboard cards: a JSON array of cards at the settings' dashboard URL,
                    // fetched off the main thread; the list diff runs on the UI thread.
                    DashboardFragment fragment = (DashboardFragment) target;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(((SettingsBean) extra).getDashBoardUrl()).openConnection();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops the line breaks, and the joined body still parses as
                            // one JSON array.
                            response.append(line);
                        }
                        reader.close();
                        connection.disconnect();
                        // Gson yields null for an empty body, which leaves dashboardItems null. An
                        // IOException skips both this and the refresh, so the old list stays.
                        fragment.dashboardItems = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<DashboardBean>>() {
                        }.getType());
                        // The list is assigned before the post, so the UI-thread task reads the
                        // new one.
                        fragment.activity.runOnUiThread(new FragmentTask(fragment, 10));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 8:
                // Voice room: the toggleAudio script runs in the room's call page.
                ((RoomCallFragment) target).webView.loadUrl((String) extra);
                return;
            case 9:
                {
                    // Home invite dialog: a row ended by cancel or countdown. An incoming request
                    // is declined; an own invite is withdrawn.
                    TopPikUserBean user = (TopPikUserBean) extra;
                    ((UserSelectionListener) target).fragment.sendInviteEvent(
                            user.isRequested() ? "private-btnRequestCancel" : "private-btnCancel", user);
                    return;
                }
            default:
                return;
        }
    }
}
