/*
 * Routes the app at start by sign-in state. With no Firebase user it opens Welcome and closes;
 * otherwise it writes this device to the "online users" node, sends a greeting picked by the hour
 * of day, then opens MainActivity and closes. The FirebaseAuth instance fetched in onCreate is
 * read in onStart, which the lifecycle always runs afterwards.
 */
package com.galbevia.pansare;

import database.DatabaseRefs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.auth.Welcome;

import java.util.Calendar;
import java.util.Objects;

import utils.IdGenerator;

public class Check extends AppCompatActivity {


    public FirebaseAuth auth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (auth.getCurrentUser()== null) {
            startActivity(new Intent(Check.this, Welcome.class));
            // finish() drops this routing screen from the back stack, so Back from the next screen
            // does not land here.
            finish();
        } else {
            // The online entry is keyed by the current user's getUid(); its value joins
            // the device ANDROID_ID and getEmail() in parentheses.
            DatabaseRefs.reference("online users").child(Objects.requireNonNull(auth.getCurrentUser()).getUid()).setValue(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) +"("+ auth.getCurrentUser().getEmail()+")");
            Intent mainintent = new Intent(Check.this, MainActivity.class);
            //==========Get current HOUR every time========

            Calendar c=Calendar.getInstance();
            // HOUR_OF_DAY runs 0 to 23, so exactly one of the four ranges below matches; at 14:30
            // hour is 14, which falls in 12..15 and sends "Good Afternoon " plus the stored
            // userName.
            int hour=c.get(Calendar.HOUR_OF_DAY);

            if (hour >= 0 && hour < 12) {
                // Every branch passes the same stored token, name and picture preferences to
                // IdGenerator.sendNotification; only the greeting word differs.
                IdGenerator.sendNotification(IdGenerator.getPref(Check.this,"mytoken"),"Good Morning "+IdGenerator.getPref(Check.this,"userName"),"Open Talk",IdGenerator.getPref(Check.this,"userprofilrpicture"));
            }else if (hour >= 12 && hour < 16) {
                IdGenerator.sendNotification(IdGenerator.getPref(Check.this,"mytoken"),"Good Afternoon "+IdGenerator.getPref(Check.this,"userName"),"Open Talk",IdGenerator.getPref(Check.this,"userprofilrpicture"));
            }else if (hour >= 16 && hour < 21) {
                IdGenerator.sendNotification(IdGenerator.getPref(Check.this,"mytoken"),"Good Evening "+IdGenerator.getPref(Check.this,"userName"),"Open Talk",IdGenerator.getPref(Check.this,"userprofilrpicture"));
            }else if (hour >= 21 && hour < 24) {
                // Covers 21 to 23; midnight (hour 0) takes the morning branch.
                IdGenerator.sendNotification(IdGenerator.getPref(Check.this,"mytoken"),"Sweet Night "+IdGenerator.getPref(Check.this,"userName"),"Open Talk",IdGenerator.getPref(Check.this,"userprofilrpicture"));
            }

            //=========END==========||

            startActivity(mainintent);
            finish();
        }
    }
}
