// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: hands a delivered push to onMessageReceived and to d(w_2), its minified name.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import jb.w_2;

public class FirebaseMessagingService extends Service {

    /** The intent action a push arrives with; the app's subclass declares it in the manifest. */
    static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    /** onMessageReceived under the minified name the older FCMService overrides; each push reaches both. */
    public void d(w_2 message) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            onMessageReceived(new RemoteMessage(extras));
            d(new w_2(extras));
        }
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
