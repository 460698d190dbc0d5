/*
 * Runnable that sends the user's own profile to the server as an update-user socket event built
 * from fragment.selfUser. Kind 0 reports the user as not ready to talk and every other kind
 * reports ready. Apart from that flag, both branches send the same twelve fields.
 */
package app.home.listeners;

import com.galbevia.pansare.ui.home.HomeFragment;


import org.json.JSONException;
import org.json.JSONObject;

public final class UserUpdateTask implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public UserUpdateTask(HomeFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.getClass();
                JSONObject jSONObject = new JSONObject();
                try {
                    // A null getter result leaves its key out of the payload, because org.json's
                    // put removes the mapping for a null value.
                    jSONObject.put("name", fragment.selfUser.getName());
                    // isReadyToTalk is the only field that differs between the branches, so any
                    // change to the payload has to be made in both.
                    jSONObject.put("isReadyToTalk", false);
                    jSONObject.put("opentalks", fragment.selfUser.getOpentalks());
                    jSONObject.put("profile", fragment.selfUser.getProfile());
                    jSONObject.put("gender", fragment.selfUser.getGender());
                    jSONObject.put("rating", fragment.selfUser.getRating());
                    jSONObject.put("isVerified", fragment.selfUser.isVerified());
                    jSONObject.put("talkingmin", fragment.selfUser.getTalkingmin());
                    jSONObject.put("token", fragment.selfUser.getToken());
                    jSONObject.put("uId", fragment.selfUser.getuId());
                    jSONObject.put("username", fragment.selfUser.getUsername());
                    jSONObject.put("description", fragment.selfUser.getDescription());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // fragment.socket must exist before this runs; the one event name carries both the
                // ready and the not-ready state.
                fragment.socket.emit("update-user", jSONObject);
                return;
            default:
                fragment.getClass();
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("name", fragment.selfUser.getName());
                    jSONObject2.put("isReadyToTalk", true);
                    jSONObject2.put("opentalks", fragment.selfUser.getOpentalks());
                    jSONObject2.put("profile", fragment.selfUser.getProfile());
                    jSONObject2.put("gender", fragment.selfUser.getGender());
                    jSONObject2.put("rating", fragment.selfUser.getRating());
                    jSONObject2.put("isVerified", fragment.selfUser.isVerified());
                    jSONObject2.put("talkingmin", fragment.selfUser.getTalkingmin());
                    jSONObject2.put("token", fragment.selfUser.getToken());
                    jSONObject2.put("uId", fragment.selfUser.getuId());
                    jSONObject2.put("username", fragment.selfUser.getUsername());
                    jSONObject2.put("description", fragment.selfUser.getDescription());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                fragment.socket.emit("update-user", jSONObject2);
                return;
        }
    }
}
