/*
 * On process start, this Application subclass registers one network-state callback with the
 * connectivity service. On API 26 and later it also creates two high-importance notification
 * channels, one for calls and one for chats. The callback object is kept in a public field so
 * onTerminate can unregister the same instance. Both lifecycle methods reach the system service
 * through the callback's context field, which is built from this application.
 */
package com.galbevia.pansare.common;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import app.messaging.NetworkStateCallback;

public class MyApp extends Application {

    public NetworkStateCallback networkCallback;

    @Override
    public final void onCreate() {
        super.onCreate();

        networkCallback = new NetworkStateCallback(this);
        ConnectivityManager connectivityManager = (ConnectivityManager) networkCallback.context.getSystemService(CONNECTIVITY_SERVICE);
        // getSystemService can return null, so registration is skipped rather than throwing; the
        // unregister in onTerminate has the same guard.
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }

        // NotificationChannel only exists from API 26, so each channel block is skipped on older
        // versions.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel=new NotificationChannel("notification_channel_call",
                    "Incoming Call",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager= getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel=new NotificationChannel("notification_channel_chat",
                    "Incoming Chat",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager= getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        ConnectivityManager connectivityManager = (ConnectivityManager) networkCallback.context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }
}
