/*
 * Background task that sends one call notification to a set of device tokens through Firebase
 * Cloud Messaging. doInBackground builds a JSON body with a fixed android priority, a data block
 * marked as a CALL notification and the registration ids, then posts it with the server key.
 * onPostExecute parses the reply's success and failure counts. Any error while building or sending
 * makes the task yield null, which onPostExecute skips.
 */
package app.messaging;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallNotificationTask extends AsyncTask {
    public final String callType;
    public final String imageUrl;
    public final JSONArray registrationIds;
    public final String senderId;
    public final String serverKey;
    public final String title;

    public CallNotificationTask(String title, String callType, String imageUrl, String senderId, JSONArray registrationIds, String serverKey) {
        this.title = title;
        this.callType = callType;
        this.imageUrl = imageUrl;
        this.senderId = senderId;
        this.registrationIds = registrationIds;
        this.serverKey = serverKey;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("priority", 4);
            JSONObject jSONObject3 = new JSONObject();
            // Constructor fields map to data keys under different names: title becomes name,
            // callType becomes message and senderId becomes title_message, so receivers must read
            // those keys.
            jSONObject3.put("name", this.title);
            jSONObject3.put("message", this.callType);
            jSONObject3.put("image_url", this.imageUrl);
            jSONObject3.put("title_message", this.senderId);
            jSONObject3.put("notification_type", "CALL");
            jSONObject.put("data", jSONObject3);
            jSONObject.put("android", jSONObject2);
            jSONObject.put("registration_ids", this.registrationIds);
            return CallNotifications.sendFcmMessage(jSONObject.toString(), this.serverKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        if (str != null) {
            try {
                // Reads the delivery counts; a malformed response is only logged.
                JSONObject jSONObject = new JSONObject(str);
                jSONObject.getInt("success");
                jSONObject.getInt("failure");
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }
}
