/*
 * Kind 6 fetches a settings JSON over HTTP on the calling thread and saves it through PrefsHelper
 * under "app_data", which FragmentTask kind 12 later reads. It then posts UiThreadTask kind 9 to
 * the activity's UI thread, or an error snackbar if reading fails. Kind 8 posts a ValueTask
 * carrying a JavaScript URL to the room web view. Kind 9 sends the user's profile as "new-user" on
 * the socket that FragmentTask kind 12 creates.
 */
package tasks;

import android.widget.ScrollView;

import com.google.gson.Gson;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.prelogin.PreLoginActivity;
import com.galbevia.pansare.ui.group.room.RoomCallFragment;
import com.galbevia.pansare.ui.home.HomeFragment;

import app.messaging.CallNotifications;
import app.messaging.PrefsHelper;
import app.room.listeners.RoomWebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several actions of the pre-login, voice room and home screens, chosen by the kind
 * given at construction; the target must be the type that kind expects.
 */
public final class ScreenTask implements Runnable {
    /**
     * Selects the branch in run(); only 6 to 9 do anything.
     */
    public final int kind;
    /**
     * Must be the type the chosen kind casts to, or run() throws ClassCastException.
     */
    public final Object target;

    public ScreenTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                // Kind 6 performs blocking network reads, so it has to run off the main thread; it
                // returns to the UI only through runOnUiThread.
                PreLoginActivity activity = (PreLoginActivity) target;

                try {
                    URL url = new URL("https://settings.example/home/settings1.json");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");

                    // getInputStream throws an IOException when the server answers with an error
                    // status, which sends control to the catch below.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine strips line endings, so lines are joined without newlines; the JSON
                    // still parses because whitespace between tokens is insignificant.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    connection.disconnect();

                    String json = response.toString();
                    Gson gson = new Gson();
                    // Gson matches JSON keys to SettingsBean fields by name; keys with no matching
                    // field are ignored.
                    SettingsBean settingsBean = gson.fromJson(json, SettingsBean.class);

                    PrefsHelper.getInstance(activity);

                    // Saved under "app_data", the key FragmentTask kind 12 reads back to build the
                    // socket address.
                    PrefsHelper.putObject(settingsBean, "app_data", SettingsBean.class);

                    // Posted only after the settings are saved, so the UI step can rely on them.
                    activity.runOnUiThread(new UiThreadTask(activity, 9));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without the settings the sign-in stays unwired; the failure is shown as the
                    // screen shows its other failures.
                    activity.runOnUiThread(() -> CallNotifications.showErrorSnackbar(activity.binding.rootLayout,
                            "Failed to load the app settings: " + e.getMessage()));
                }

                return;
            case 7:
                ScrollView scrollView = ((RoomCallFragment) target).binding.mainLayout;
                // Same scroll to the bottom as FragmentTask kind 11.
                scrollView.scrollTo(0, scrollView.getChildAt(0).getBottom());
                return;
            case 8:
                // Kind 8 reaches the room fragment through the web view client.
                RoomWebViewClient webViewClient = (RoomWebViewClient) target;
                RoomCallFragment roomFragment = webViewClient.fragment;

                // View.post queues the ValueTask on the UI thread, where web views must be used;
                // the task receives the fragment and the script URL string.
                roomFragment.binding.mwebview.post(new ValueTask(roomFragment, 8, "javascript:toggleAudio(\"false\")"));

                return;
            case 9:
                HomeFragment homeFragment = (HomeFragment) target;
                // Kind 9 builds the announcement from twelve fields of the signed-in user.
                JSONObject selfUser = new JSONObject();

                try {
                    selfUser.put("name", homeFragment.selfUser.getName());
                    // Always announced as not ready to talk, whatever the user's stored state.
                    selfUser.put("isReadyToTalk", false);
                    selfUser.put("opentalks", homeFragment.selfUser.getOpentalks());
                    selfUser.put("profile", homeFragment.selfUser.getProfile());
                    selfUser.put("gender", homeFragment.selfUser.getGender());
                    selfUser.put("rating", homeFragment.selfUser.getRating());
                    selfUser.put("isVerified", homeFragment.selfUser.isVerified());
                    selfUser.put("talkingmin", homeFragment.selfUser.getTalkingmin());
                    selfUser.put("token", homeFragment.selfUser.getToken());
                    selfUser.put("uId", homeFragment.selfUser.getuId());
                    selfUser.put("username", homeFragment.selfUser.getUsername());
                    selfUser.put("description", homeFragment.selfUser.getDescription());
                } catch (JSONException e) {
                    // A failed put is only logged, and the partly filled object is still emitted
                    // below.
                    e.printStackTrace();
                }

                // Runs on the thread FragmentTask kind 12 starts, reading the socket that task
                // assigned before starting it.
                homeFragment.socket.emit("new-user", selfUser);
                return;
        }
    }
}
