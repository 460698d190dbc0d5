package com.galbevia.pansare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c3.m_2;

import n9.j_2;

import tb.AccountBanListener;

/**
 * Launch screen that shows an animated logo and then checks the account-ban entry for this device.
 */
public class SplashScreen extends AppCompatActivity {



    public ImageView logoView;
    /**
     * This delay is declared but never read in this class.
     */
    public int splashDelay = 3000;
    public SharedPreferences preferences;
    public j_2 database;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        logoView=findViewById(R.id.logo);

       try {
           // Logo load failures are ignored so the splash still shows with no image.
           com.bumptech.glide.b_2.d(getApplicationContext()).n("https://openpages.example/privacy_policy/opentalk.gif").d(m_2.a).n().w(logoView);
       }catch (Exception e){}
       database=j_2.a();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Connectivity is checked on every resume, so returning after turning on a network runs
        // the ban lookup again.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if(isConnected){
            // The ban entry is keyed by the device ANDROID_ID, and AccountBanListener gets this
            // activity for the result.
            database.b().p("account ban").p(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)).b(new AccountBanListener(this));

        }else{
            ProgressDialog progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("No Internet connection found please check your settings and open app again.");
            progressDialog.setTitle("No Internet");
            // The dialog cannot be dismissed, so with no connection the user has to reopen the
            // app, as the message says.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Back is ignored so the splash cannot be closed before the ban check finishes.
     */
    @Override
    public final void onBackPressed() {

    }

}
