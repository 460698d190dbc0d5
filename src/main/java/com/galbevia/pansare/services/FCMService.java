/*
 * Turns each incoming Firebase Cloud Messaging push into a system notification or the start of a
 * foreground call service. onMessageReceived first registers a high-importance channel. A message
 * with a data map is then routed by its "message" key: a support-chat notification, a chat
 * notification, a plain notification, or, for "AudioCall" and "VideoCall", an Intent to
 * ExampleService carrying the caller's id and the call type. A message with no data is shown from
 * its notification block's title, body and image. The fields hisId and messageType are reset at
 * the start of every call and hold the sender id and routing key for the rest of that call.
 */
package com.galbevia.pansare.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.R;
import com.galbevia.pansare.user.ChatActivity;
import com.galbevia.pansare.user.SupportChatActivity;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;
import java.util.Random;

import utils.IdGenerator;

public class FCMService extends FirebaseMessagingService {

    /**
     * User-visible name given to every channel this service creates, so all of them appear under
     * one label in system settings even though their ids differ.
     */
    public String channelName = "Incoming Messages";
    /**
     * Sender id read from the data key "title_message"; it becomes the chat extra "hisId", the
     * call extra "friend_username", the support channel id and the input for the notification id.
     */
    public String hisId;
    /**
     * Routing key from the data key "message"; its exact text picks the branch of
     * onMessageReceived that runs.
     */
    public String messageType;
    /**
     * Tap action built by the chat branches and the notification-only branch; each of them
     * overwrites it, so it only ever holds the most recent one.
     */
    public PendingIntent pendingIntent;

    /**
     * Handles one delivered message per call. Image downloads, channel creation and notify all run
     * synchronously inside it, so a slow image fetch delays the notification it belongs to.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Cleared first because these are instance fields; a notification-only message would
        // otherwise leave the previous message's values in place.
        hisId = null;
        messageType = null;

        Log.d("MyFirebaseMsgService", new StringBuilder("From: ").append(remoteMessage.getFrom()).toString());


        // On API 26 and later every notification needs a channel. Creating one with an id that
        // already exists does not add a second one, so this runs on every message.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("Incoming Call", channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("message");
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
        }


        // A non-empty data map selects routing by key; a message with only a notification block
        // falls through to the final else.
        if(remoteMessage.getData().size() >0) {
            hisId = remoteMessage.getData().getOrDefault("title_message", null);
            messageType = remoteMessage.getData().getOrDefault("message",null);

            // messageType is read from an optional key, so a data payload without "message" reads
            // as empty, matches none of the types below and shows nothing.
            if (messageType == null) messageType = "";
            // Support chat: opens SupportChatActivity for the sender, titled from "name" with the
            // body from "chat".
            if (messageType.equals("support message")) {
                Intent intent = new Intent(FCMService.this, SupportChatActivity.class);
                intent.putExtra("hisId", hisId);

                String title = remoteMessage.getData().getOrDefault("name",null);

                String message = remoteMessage.getData().getOrDefault("chat",null);

                // CLEAR_TOP removes any activities above an existing chat instance, so repeated
                // taps do not keep growing the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Notification id derived from the sender's id
                int notificationId = IdGenerator.generate(hisId);

                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                Bitmap bitmap = null ;

                // The optional "image" URL is downloaded and decoded into the large icon. A
                // malformed URL or an I/O error is printed, and the notification still posts with
                // bitmap left null, meaning no large icon.
                if (remoteMessage.getData().getOrDefault("image",null)!= null){
                    try {
                        URL url = new URL(remoteMessage.getData().getOrDefault("image", null));
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.connect();
                        final InputStream inputStream = httpURLConnection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // API 31 and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
                // there. Older versions use FLAG_UPDATE_CURRENT, so a PendingIntent with the same
                // request code gets the new "hisId" extra. The request code is the notification
                // id, so senders whose ids map to different numbers get separate PendingIntents.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The channel id here is the sender id itself, so each sender gets its own
                // channel. That channel is created just before notify on API 26 and later.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FCMService.this, hisId);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);//a resource for your custom small icon
                notificationBuilder.setContentTitle(title); // the "title" value you sent in your notification
                notificationBuilder.setContentText(message);
                // The notification stays in the shade after it is tapped.
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setSound(sound);//This sets the sound to play
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(hisId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Posting under an id that is already showing replaces that notification, so
                // messages whose sender ids map to the same number overwrite each other instead of
                // stacking.
                notificationManager.notify(notificationId, notificationBuilder.build());
            } else if (messageType.equals("AudioCall")) {
                Intent intent = new Intent(this, ExampleService.class);
                intent.putExtra("friendname", remoteMessage.getData().getOrDefault("name", null));
                intent.putExtra("message", "Open Talk Incoming Call ");
                intent.putExtra("friend_username", hisId);
                // Carries the routing key verbatim under "Call_Type", the same extra name
                // IncomingCallActivity compares against "AudioCall" and "VideoCall".
                intent.putExtra("Call_Type", messageType);
                intent.putExtra("call", true);
                // Start the incoming call service
                ContextCompat.startForegroundService(this, intent);

            } else if (messageType.equals("VideoCall")) {
                // Same as the audio branch; only the "Call_Type" value differs, "VideoCall"
                // instead of "AudioCall".
                Intent intent = new Intent(this, ExampleService.class);
                intent.putExtra("friendname", remoteMessage.getData().getOrDefault("name", null));
                intent.putExtra("message", "Open Talk Incoming Call ");
                intent.putExtra("friend_username", hisId);
                intent.putExtra("Call_Type", messageType);
                intent.putExtra("call", true);
                ContextCompat.startForegroundService(this, intent);

            } else if (messageType.equals("message")) {
                Intent intent;
                String title;
                String message;
                Bitmap bitmap = null;
                if (messageType.equals("message")) {
                    intent = new Intent(FCMService.this, ChatActivity.class);
                    intent.putExtra("hisId", hisId);
                    title = remoteMessage.getData().getOrDefault("name", null);

                    message = remoteMessage.getData().getOrDefault("chat", null);

                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    // Same download as the support branch: on failure the bitmap stays null and
                    // the notification shows without a large icon.
                    if (remoteMessage.getData().getOrDefault("image", null) != null) {
                        try {
                            URL url = new URL(remoteMessage.getData().getOrDefault("image", null));
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                    .openConnection();
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.connect();
                            final InputStream inputStream = httpURLConnection.getInputStream();
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    intent = new Intent(FCMService.this, MainActivity.class);
                    title = remoteMessage.getNotification().getTitle();
                    message = remoteMessage.getNotification().getBody();
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Notification id derived from the sender's id
                int notificationId = IdGenerator.generate(hisId);

                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                Random random = new Random();
                // A random channel id from 20 to 80 inclusive: nextInt(61) yields 0..60 and 20 is
                // added, so a draw of 37 becomes channel "57".
                String channelId = String.valueOf(random.nextInt(80 - 20 + 1) + 20);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FCMService.this, channelId);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);//a resource for your custom small icon
                notificationBuilder.setContentTitle(title); // the "title" value you sent in your notification
                notificationBuilder.setContentText(message);
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setSound(sound);//This sets the sound to play
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Registers the random id as a channel so the builder's channel exists on API
                    // 26 and later; each new number can add another entry under the same visible
                    // name.
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notificationManager.notify(notificationId, notificationBuilder.build());

            }else if (messageType.equals("notification")){

                String title = remoteMessage.getData().getOrDefault("name",null);

                String message = remoteMessage.getData().getOrDefault("chat",null);

                Bitmap bitmap = null;
                if (remoteMessage.getData().getOrDefault("image",null)!= null){
                    try {
                        URL url = new URL(remoteMessage.getData().getOrDefault("image", null));
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.connect();
                        final InputStream inputStream = httpURLConnection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                Random random = new Random();
                // The random 20..80 number is both notification id and channel id, so two of these
                // notifications replace each other only when the draw repeats; 61 values are
                // possible.
                int notificationId = random.nextInt(80 - 20 + 1) + 20;

                String channelId = String.valueOf(notificationId);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FCMService.this, channelId);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);//a resource for your custom small icon
                notificationBuilder.setContentTitle(title); // the "title" value you sent in your notification
                notificationBuilder.setContentText(message);
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setSound(sound);//This sets the sound to play

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notificationManager.notify(notificationId, notificationBuilder.build());


            }

        } else {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Random random = new Random();
            // Same 20..80 draw as the generic branch, used for both the notification id and the
            // channel id.
            int notificationId = random.nextInt(80 - 20 + 1) + 20;

            String channelId = String.valueOf(notificationId);

           Bitmap bitmap = null;
            Uri imageUrl = remoteMessage.getNotification().getImageUrl();
            if (imageUrl != null) {
                try {
                    // getImageUrl returns a Uri; appending "" turns it into the String that the
                    // URL constructor takes.
                    URL url = new URL(remoteMessage.getNotification().getImageUrl()+"");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url
                            .openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }




            }


            Intent intent = new Intent(this, MainActivity.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 1 is fixed, so every PendingIntent built here shares one slot
                // instead of one per message.
                pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FCMService.this, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);//a resource for your custom small icon
            notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle()); // the "title" value you sent in your notification
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setLargeIcon(bitmap);
            notificationBuilder.setSound(sound);//This sets the sound to play

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }


            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

        /**
         * Runs when the app's task is removed from recents while this service is alive; here it
         * only logs.
         */
        @Override
        public final void onTaskRemoved(Intent rootIntent) {
            Log.e("ClearFromRecentService", "END");
        }


}
