package com.galbevia.pansare.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that keeps an ongoing call or room alive, with a notification titled by the
 * "friendname" extra and the "message" extra as its text. Screens stop it when the call ends.
 * With "call" true it is an incoming call: the notification opens IncomingCallActivity for the
 * caller ("friend_username") and call type ("Call_Type"), full screen over the lock screen.
 */
public class ExampleService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android 8 and later the "notification_channel_call" channel must already exist; this
        // service does not create it.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "notification_channel_call")
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(intent.getStringExtra("friendname"))
                .setContentText(intent.getStringExtra("message"))
                .setOngoing(true);
        if (intent.getBooleanExtra("call", false)) {
            Intent incomingCall = new Intent(this, IncomingCallActivity.class)
                    .putExtra("friend_username", intent.getStringExtra("friend_username"))
                    .putExtra("Call_Type", intent.getStringExtra("Call_Type"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With request code 0 and FLAG_UPDATE_CURRENT, a later incoming call replaces the
            // extras of the earlier pending intent.
            PendingIntent screen = PendingIntent.getActivity(this, 0, incomingCall,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setContentIntent(screen)
                    .setFullScreenIntent(screen, true);
        }
        // Id 1 is reused, so each start replaces the one notification instead of adding another.
        startForeground(1, notification.build());
        // A killed service is not restarted, so onStartCommand never gets a null intent from a
        // restart.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started; binding is not supported.
        return null;
    }
}
