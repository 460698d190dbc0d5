/*
 * Runs the sign-in screen. onCreate builds one progress dialog and, if a network is connected,
 * starts ScreenTask kind 6 on a background thread. With no connection it shows a non-cancellable
 * alert whose only button opens settings, and setup stops there. loadAccount, when called, shows
 * the dialog and reads Users/<uid> once, handing the snapshot to UserDataListener. The Google
 * result comes back through onActivityResult under REQUEST_CODE and is exchanged for a Firebase
 * credential, after which SignInCompleteListener kind 0 takes over.
 */
package com.galbevia.pansare.prelogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import tasks.ScreenTask;
import androidx.appcompat.app.AppCompatActivity;

import com.galbevia.pansare.R;
import app.binding.ActivityPreLoginBinding;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.login.SignInCompleteListener;
import app.login.UserDataListener;
import app.messaging.CallNotifications;
import app.messaging.NetworkSettingsListener;
import clicks.ClickHandler;

/**
 * Sign-in screen: loads the app settings, checks the device ban, then signs in with Google and
 * opens MainActivity once the user's record is read or created.
 */
public class PreLoginActivity extends AppCompatActivity {
    /**
     * A result arriving with any other request code is ignored by onActivityResult.
     */
    public static int REQUEST_CODE = 1001;
    public static int state;

    public ActivityPreLoginBinding binding;
    public FirebaseAuth auth;
    public Dialog dialog;
    public TextView dialogTitle;
    public TextView dialogMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        auth = FirebaseAuth.getInstance();
        binding.tvPrivacyPolicy.setOnClickListener(new ClickHandler(this, 2));

        // One dialog is built here and reused: loadAccount and onActivityResult only change its
        // title and message and show it, so it must exist before either runs.
        dialog = new Dialog(this);
        // Not cancellable, so back or a tap outside cannot close it while work is in progress.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom);
        dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogMessage = dialog.findViewById(R.id.dialog_message);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline; either way the
        // settings task is never started in this launch.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            new AlertDialog.Builder(this)
                    .setTitle("No Internet")
                    .setMessage("No Internet connection found please check your settings and open app again.")
                    .setPositiveButton("Settings", new NetworkSettingsListener(this))
                    .setCancelable(false)
                    .show();
            return;
        }
        // The settings download must run off the main thread; it posts the next step back.
        new Thread(new ScreenTask(this, 6)).start();
    }

    /**
     * A signed-in user's record is read and MainActivity opened; a signed-out user goes on with the
     * sign-in button.
     */
    public void loadAccount() {
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {
            return;
        }
        dialogTitle.setText("Processing your details");
        dialogMessage.setText("Please wait for a movement we are checking details associated with this accounts!");
        dialog.show();
        // A single-value read calls the listener once with the current Users/<uid> snapshot and
        // then drops it, so later changes to the record do not reach it.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("Users").child(user.getUid())
                .addListenerForSingleValueEvent(new UserDataListener(this, user));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes have already gone to super and need nothing more here.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        try {
            // getResult throws ApiException when Google sign-in failed or was cancelled, which
            // skips both the dialog and the Firebase step.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            dialogTitle.setText("Signing in");
            dialogMessage.setText(account.getEmail());
            dialog.show();
            // The Google ID token becomes a Firebase credential with a null access token. Passing
            // this activity ties the completion listener to the activity's lifecycle.
            auth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                    .addOnCompleteListener(this, new SignInCompleteListener(this, 0));
        } catch (ApiException e) {
            // Only the status code is shown; the progress dialog is not opened on this path, so
            // there is nothing to dismiss.
            CallNotifications.showErrorSnackbar(binding.rootLayout, "Google sign-in failed: " + e.getStatusCode());
        }
    }
}
