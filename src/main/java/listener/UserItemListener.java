/*
 * Turns a tapped UserModel into the Intent extras UpdateData expects and starts that screen from
 * GetData.
 */
package listener;

import android.content.Intent;

import com.galbevia.pansare.addfriend.GetData;
import com.galbevia.pansare.addfriend.UpdateData;

import model.UserModel;

/** A tapped contact opens UpdateData with the extras it reads ("name", "address", "phoneno", "id"). */
public final class UserItemListener {
    public final GetData activity;

    public UserItemListener(GetData activity) {
        this.activity = activity;
    }

    public void onItemClick(UserModel user) {
        // The activity serves both as the Intent's context and as the launcher.
        Intent intent = new Intent(activity, UpdateData.class);
        intent.putExtra("name", user.getName());
        intent.putExtra("address", user.getAddress());
        intent.putExtra("phoneno", user.getPhoneno());
        // The int key is converted to a String, so UpdateData must read "id" as a string extra; an
        // unsaved contact sends "0".
        intent.putExtra("id", String.valueOf(user.getKey()));
        activity.startActivity(intent);
    }
}
