/*
 * Signs the user in with a Google account, then exchanges that account's id token for a Firebase
 * credential; a privacy-policy checkbox must be ticked first. onCreate jumps to MainActivity when
 * Firebase already has a user. Otherwise the login button launches the Google chooser with
 * requestCode and shows a spinner, and onActivityResult turns the returned account into a Firebase
 * sign-in. fetchTokenAndNotify stores the device's messaging token under profiles/<uid>/token and
 * sends a greeting chosen by the hour of day. progressDialog exists only after a button press.
 */
package com.galbevia.pansare.auth;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import authflow.GoogleSignInCompleteListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galbevia.pansare.MainActivity;
import com.galbevia.pansare.PrivacyPolicy;
import com.galbevia.pansare.R;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Calendar;

import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import utils.IdGenerator;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;

import com.google.firebase.auth.GoogleAuthProvider;
import com.google.android.gms.tasks.OnCompleteListener;

public class Login extends AppCompatActivity {
    public FirebaseAuth auth;
    public GoogleSignInClient googleSignInClient;
    public ProgressDialog progressDialog;
    /**
     * The same value must be passed to startActivityForResult and checked in onActivityResult.
     */
    public int requestCode = 11;
    public CheckBox privacyCheckBox;
    public FirebaseDatabase database;
    /**
     * Stays null until a token request succeeds.
     */
    public String fcmToken;

    /**
     * Requires a signed-in Firebase user, because the callback reads
     * auth.getCurrentUser().getUid().
     */
    public final void fetchTokenAndNotify() {
        FirebaseMessaging firebaseMessaging;

        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance();
        }

        firebaseMessaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // When task.isSuccessful() is false, nothing is stored or sent.
                if (!task.isSuccessful()) {
                    return;
                }
                fcmToken = task.getResult();
                Log.d("LoginActivityTAG", "FCM token received");
                // The token write is started but not awaited; the notification below is sent
                // whether or not it has finished.
                database.getReference().child("profiles").child(auth.getCurrentUser().getUid()).child("token").setValue(fcmToken);
                Calendar calendar = Calendar.getInstance();
                // HOUR_OF_DAY runs from 0 to 23 in the device's time zone, and each hour matches
                // exactly one branch. For example, 11 gives "Good Morning", 13 gives "Good
                // Afternoon", 20 gives "Good Evening" and 21 gives "Sweet Night".
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

                if (currentHour >= 0 && currentHour < 12) {
                    // The fourth argument is whatever IdGenerator.getPref returns for the key
                    // "userprofilrpicture".
                    IdGenerator.sendNotification(fcmToken, "Good Morning", "Open Talk", IdGenerator.getPref(Login.this, "userprofilrpicture"));
                } else if (currentHour >= 12 && currentHour < 16) {
                    IdGenerator.sendNotification(fcmToken, "Good Afternoon", "Open Talk", IdGenerator.getPref(Login.this, "userprofilrpicture"));
                } else if (currentHour >= 16 && currentHour < 21) {
                    IdGenerator.sendNotification(fcmToken, "Good Evening", "Open Talk", IdGenerator.getPref(Login.this, "userprofilrpicture"));
                } else if (currentHour >= 21 && currentHour < 24) {
                    IdGenerator.sendNotification(fcmToken, "Sweet Night", "Open Talk", IdGenerator.getPref(Login.this, "userprofilrpicture"));
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result only changes the dialog text; no sign-in is attempted.
        if (resultCode != RESULT_CANCELED) {
            // Results carrying any other request code are ignored here.
            if (requestCode == this.requestCode) {
                // Read the sign-in result carried by the returned intent
                // A missing intent or missing account yields a result with no account. A status
                // supplied by the intent is kept when present.
                Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                // A result with no account holds the failure instead: it is shown, as a failed
                // Firebase sign-in is, and the user can try again.
                if (!googleSignInAccountTask.isSuccessful()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(this, googleSignInAccountTask.getException().getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                GoogleSignInAccount googleSignInAccount = googleSignInAccountTask.getResult();
                // The credential is built from the account's id token. GoogleSignInCompleteListener
                // handles the outcome of auth.signInWithCredential.
                AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);

                auth.signInWithCredential(authCredential).addOnCompleteListener(new GoogleSignInCompleteListener(this));
            }
        } else {
            // progressDialog is set here in the button flow, because the button creates it right
            // after launching the chooser.
            progressDialog.setTitle("Open Talk");
            progressDialog.setMessage("Please select your gmail account");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        auth = FirebaseAuth.getInstance();
        privacyCheckBox = findViewById(R.id.checkBox);
        database = FirebaseDatabase.getInstance();

        // When auth.getCurrentUser() is set, the token is refreshed and finishAffinity closes this screen behind
        // MainActivity. Setup below still runs in this call.
        if (auth.getCurrentUser() != null) {
            fetchTokenAndNotify();
            startActivity(new Intent(Login.this, MainActivity.class));
            finishAffinity();
        }

        // The default options are extended to request an id token for the web client id, which
        // GoogleAuthProvider.getCredential needs, and to request the email.
        GoogleSignInOptions gso = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Preconditions.checkNotNull(gso);
        String clientId = getString(R.string.default_web_client_id);
        // An empty client-id resource makes onCreate throw here, before the login button is wired.
        Preconditions.checkNotEmpty(clientId);
        gso = new GoogleSignInOptions.Builder(gso).requestIdToken(clientId).requestEmail().build();

        googleSignInClient = GoogleSignIn.getClient(Login.this, gso);
        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyCheckBox.isChecked()) {
                    // Build the sign-in intent that matches the client's implementation mode
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    // The dialog is created after the chooser is launched. Each press creates a
                    // new dialog and replaces the reference.
                    startActivityForResult(signInIntent, requestCode);
                    progressDialog = new ProgressDialog(Login.this);
                    progressDialog.setTitle("Open Talk");
                    progressDialog.setMessage("Loading Please Wait");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                } else {
                    Toast.makeText(Login.this, "Please Accept Privacy Policy First", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the privacy policy screen. It takes a View so that it matches the click-handler
     * signature.
     */
    public void privacy_policy(View view) {
        startActivity(new Intent(Login.this, PrivacyPolicy.class));
    }
}
