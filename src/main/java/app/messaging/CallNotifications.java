/*
 * Static helpers used by the messaging screens: date formatting, an order-independent SHA-256 hash
 * of two strings, a notification channel check, chat push sending, an error snackbar, a circular
 * image dialog and guarded navigation. Both sendChatNotification and CallNotificationTask route
 * through sendFcmMessage, a blocking HTTP POST that these files call only from AsyncTask
 * background work. The helpers share no state.
 */
package app.messaging;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galbevia.pansare.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.bumptech.glide.Glide;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallNotifications {
    public static String formatTimestamp(long j) {
        // Formats epoch milliseconds in the device's default zone with 12-hour time and an AM/PM
        // marker; for example, 0 in a UTC English locale gives Jan 01 1970 12:00 AM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(new Date(j));
    }

    public static String sha256Hex(String str, String str2) {
        // Sorting the two inputs first makes the result independent of argument order: ("y","x")
        // and ("x","y") both hash the string xy.
        String[] strArr = {str, str2};
        Arrays.sort(strArr);
        String stringBuilder = new StringBuilder(strArr[0]).append(strArr[1]).toString();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(stringBuilder.getBytes(StandardCharsets.UTF_8));
            StringBuilder stringBuilder2 = new StringBuilder();
            // Each digest byte becomes two uppercase hex digits, so the 32-byte digest yields a
            // 64-character string; a negative byte such as -1 formats as FF.
            for (byte b : digest) {
                stringBuilder2.append(String.format("%02X", new Object[]{Byte.valueOf(b)}));
            }
            return stringBuilder2.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isChannelEnabled(Context context, String str) {
        // Below API 26 there are no channels and the method always reports true; from API 26 a
        // missing channel or one at importance 0 (IMPORTANCE_NONE, blocked) counts as disabled.
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService(NotificationManager.class);
            NotificationChannel notificationChannel = ((NotificationManager) systemService).getNotificationChannel(str);
            if (notificationChannel == null || notificationChannel.getImportance() == 0) {
                return false;
            }
        }
        return true;
    }

    @android.annotation.SuppressLint({"SimpleDateFormat"})
    public static String formatRelativeTime(String str) {
        // Input must be a UTC timestamp with milliseconds and a literal Z suffix; anything else
        // fails to parse, and the ParseException propagates to the caller as an unchecked
        // RuntimeException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parse = simpleDateFormat.parse(str);
            Calendar instance = Calendar.getInstance();
            instance.setTimeZone(TimeZone.getDefault());
            // Today's day and year come from the default zone, while the parsed instant's day and
            // year come from UTC, so near midnight the same-day test can differ from local
            // calendar days.
            int i = instance.get(Calendar.DAY_OF_YEAR);
            int i2 = instance.get(Calendar.YEAR);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeZone(TimeZone.getTimeZone("UTC"));
            instance2.setTime(parse);
            int i3 = instance2.get(Calendar.DAY_OF_YEAR);
            int i4 = instance2.get(Calendar.YEAR);
            DateFormat dateFormat;
            // On the same day and year only the time is shown, e.g. 03:05 PM; every other case,
            // including the previous day, shows month, day, year and time.
            if (i == i3 && i2 == i4) {
                dateFormat = new SimpleDateFormat("hh:mm a");
            } else if (i - i3 != 1 || i2 != i4) {
                dateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm a");
            } else {
                dateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm a");
            }
            dateFormat.setTimeZone(TimeZone.getDefault());
            return dateFormat.format(parse);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public static void sendChatNotification(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(str);
        AsyncTask task = new AsyncTask() {
            @Override
            public final Object doInBackground(Object[] objArr) {
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("priority", 4);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("name", str2);
                    jSONObject3.put("chat", str3);
                    jSONObject3.put("image", str4);
                    jSONObject3.put("title_message", str5);
                    jSONObject3.put("receiverId", str6);
                    jSONObject3.put("message", "message");
                    jSONObject.put("data", jSONObject3);
                    jSONObject.put("android", jSONObject2);
                    jSONObject.put("registration_ids", jSONArray);
                    return CallNotifications.sendFcmMessage(jSONObject.toString(), str7);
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
        };
        String[] strArr = new String[0];
        // execute runs the task on AsyncTask's default serial executor, so this send queues behind
        // other AsyncTasks in the app.
        task.execute(strArr);
    }

    public static void showErrorSnackbar(ConstraintLayout constraintLayout, String str) {
        Snackbar make = Snackbar.make(constraintLayout, str, Snackbar.LENGTH_LONG);
        make.getView().setBackgroundColor(constraintLayout.getContext().getResources().getColor(R.color.colorSnackbarError));
        make.show();
    }

    public static void showImageDialog(Context context, String str) {
        CircularImageView circularImageView = new CircularImageView(context);
        // 200 dp is converted to pixels for both sides, so on a screen with density 2.0 the image
        // is 400 by 400 px.
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, context.getResources().getDisplayMetrics());
        int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, context.getResources().getDisplayMetrics());
        circularImageView.setLayoutParams(new ViewGroup.LayoutParams(applyDimension, applyDimension2));
        Glide.with(context).load(str).centerCrop().into(circularImageView);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(circularImageView);
        Dialog create = builder.create();
        create.show();
        // The window exists only after create, and a transparent background leaves just the
        // circular image visible instead of the default dialog frame.
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Posts the payload to FCM synchronously and returns the response body.
    public static String sendFcmMessage(String str, String str2) throws java.io.IOException {
        // The call blocks on network I/O, so it must run off the main thread, where Android would
        // throw NetworkOnMainThreadException; a failed call throws IOException.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Request.Builder builder = new Request.Builder();
        builder.url("https://fcm.googleapis.com/fcm/send");
        builder.method("POST", requestBody);
        String authorization = "key=" + str2;
        builder.addHeader("Authorization", authorization);
        Request request = builder.build();
        OkHttpClient client = new OkHttpClient();
        return client.newCall(request).execute().body().string();
    }

    public static void navigateIfPossible(NavController navController, NavDirections directions) {
        // navigate throws IllegalArgumentException when the action is unknown from the current
        // destination, so this check turns a repeated tap or a stale screen into a no-op.
        if (navController.getCurrentDestination().getAction(directions.getActionId()) != null) {
            navController.navigate(directions.getActionId(), directions.getArguments(), null);
        }
    }
}
