/*
 * Entry screen that shows an animated logo via Glide and checks connectivity each time it resumes.
 * Online, it reads the "account ban" node for this device's ANDROID_ID once and passes the result
 * to AccountBanListener, which receives this activity; offline, it shows a dialog that cannot be
 * dismissed. Back presses are ignored.
 */
package com.galbevia.pansare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.FirebaseDatabase;

import app.login.AccountBanListener;

public class SplashScreen extends AppCompatActivity {



    public ImageView logoView;
    public int splashDelay = 3000;
    public SharedPreferences preferences;
    public FirebaseDatabase database;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        logoView=findViewById(R.id.logo);

       try {
           // DiskCacheStrategy.ALL caches the fetched image on disk so later launches need not
           // download it again; exceptions thrown while setting up the request are ignored.
           Glide.with(getApplicationContext()).load("https://openpages.example/privacy_policy/opentalk.gif").diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(logoView);
       }catch (Exception e){}
       database=FirebaseDatabase.getInstance();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and counts as offline.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if(isConnected){
            // A single-value listener fires once and is removed, so each resume makes one fresh
            // lookup.
            database.getReference().child("account ban").child(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)).addListenerForSingleValueEvent(new AccountBanListener(this));

        }else{
            ProgressDialog progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("No Internet connection found please check your settings and open app again.");
            progressDialog.setTitle("No Internet");
            // Not cancellable and never dismissed here, so the user must close and reopen the app
            // as the message says.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Empty body swallows Back while the check or the offline dialog is showing.
     */
    @Override
    public final void onBackPressed() {

    }

}
