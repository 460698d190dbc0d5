/*
 * Settings screen whose rows open the privacy policy page, the notification screen, a share sheet
 * inviting others, or sign the user out. Sign-out ends both the Google and Firebase sessions,
 * empties the "userData" and "ugcShreRrefrence" preference files, and restarts at SplashScreen
 * with the current task's activities closed. The user name used in the invite text arrives as the
 * "name" Intent extra.
 */
package com.galbevia.pansare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.user.Notification;

public class Settings extends AppCompatActivity {

    public ConstraintLayout logoutLayout,privacyLayout,notificationsLayout,inviteLayout;
    public FirebaseAuth auth ;
    public String userName;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        auth=FirebaseAuth.getInstance();
        ImageView back =findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ConstraintLayout editLayout =findViewById(R.id.edit1);
        logoutLayout =findViewById(R.id.logout);
        ConstraintLayout mobileLayout =findViewById(R.id.change_email);
        privacyLayout =findViewById(R.id.privacy);
        inviteLayout=findViewById(R.id.invite);
        ConstraintLayout changePassLayout =findViewById(R.id.change_pass);
        userName=getIntent().getStringExtra("name");
        notificationsLayout=findViewById(R.id.notifications);


        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row just starts its screen; this activity stays on the back stack beneath
                // it.
                Intent intent=new Intent(Settings.this, PrivacyPolicy.class);
                startActivity(intent);

            }
        });
        notificationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Settings.this, Notification.class);
                startActivity(intent);

            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Google sign-in client with default options plus email is built only to call
                // signOut, ending the Google session alongside the Firebase one.
                GoogleSignInOptions signInOptions=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                GoogleSignInClient client= GoogleSignIn.getClient(getApplicationContext(),signInOptions);
                client.signOut();

                // signOut() is called on FirebaseAuth before the getCurrentUser() null check below,
                // which relies on it having cleared the user.
                auth.signOut();
                // Both preference files are emptied with apply(), which updates memory at once and
                // writes to disk in the background.
                SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
                SharedPreferences ugc= getSharedPreferences("ugcShreRrefrence",Context.MODE_PRIVATE);
                SharedPreferences.Editor editorUgc=ugc.edit();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                editorUgc.clear();
                editorUgc.apply();

               // finish() only schedules this activity to close; the rest of the handler still
               // runs.
               finish();
                if(auth.getCurrentUser()==null){
                    startActivity(new Intent(Settings.this,SplashScreen.class));
                    // finishAffinity closes this activity and those beneath it in the task, so
                    // Back from SplashScreen does not return to screens of the ended session.
                    finishAffinity();

                }


            }
        });
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //===================Share App==============
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The link is built from this app's own package name, so the store page matches
                // the installed build.
                String shareSub = "Hey ,I am "+userName+", i am using open talk App to learn ENGLISH, Open Talk provide Free Voice and Video Call's and Chat Click the link to Download app \n https://play.google.com/store/apps/details?id="+getApplication().getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Open Talk");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                // createChooser shows the app picker each time instead of using a remembered
                // default.
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });
    }
}
