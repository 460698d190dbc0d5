package com.galbevia.pansare.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that keeps an ongoing call or room alive, with a notification titled by the
 * "friendname" extra and the "message" extra as its text. Screens stop it when the call ends.
 */
public class ExampleService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = new NotificationCompat.Builder(this, "notification_channel_call")
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(intent.getStringExtra("friendname"))
                .setContentText(intent.getStringExtra("message"))
                .setOngoing(true)
                .build();
        startForeground(1, notification);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
