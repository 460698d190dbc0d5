/*
 * Process-wide wrapper over one private SharedPreferences file that stores plain strings and
 * Gson-serialized objects under string keys. getInstance must run first, because it alone assigns
 * the static preferences field; any helper called earlier throws NullPointerException. Writes use
 * commit, which persists synchronously on the calling thread.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class PrefsHelper {
    public static PrefsHelper instance;
    public static SharedPreferences preferences;

    public static void putObject(Object object, String str, Class clazz) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(str, new Gson().toJson(object, clazz));
        edit.commit();
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static Object getObject(Class cls, String str) {
        return new Gson().fromJson(preferences.getString(str, ""), cls);
    }

    public static String getString(String str) {
        return preferences.getString(str, "");
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper();
            // Only the first caller's context opens the file, and later contexts are ignored; mode
            // 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences("opentalk_share_preference", 0);
        }
        return instance;
    }
}
