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

import f.h_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import n9.j_2;

import o5.m_2;

import p8.e;

import util.IdGenerator;

import w6.i_2;
import w6.l_2;

import x8.r_2;

/**
 * Google sign-in screen. A user who is already signed in is sent straight on to MainActivity.
 */
public class Login extends h_2 {
    public static final int DEFAULT_CODE;
    public FirebaseAuth auth;
    public n5.a_2 googleSignInClient;
    public ProgressDialog progressDialog;
    public int requestCode = 11;
    public CheckBox privacyCheckBox;
    public j_2 database;
    public String fcmToken;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Fetches the messaging token, writes it under "token" in the profiles tree, then sends a
     * greeting chosen by the hour of day.
     */
    public final void fetchTokenAndNotify() {
        FirebaseMessaging firebaseMessaging;

        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(e.e());
        }
        la.a_2 tokenStore = firebaseMessaging.b;

        i_2 tokenTask;
        // When the store exists its task is used. Otherwise a fetch is posted on
        // firebaseMessaging.h and its task is awaited. Either way the listener runs later.
        if (tokenStore != null) {
            tokenTask = tokenStore.a();
        } else {
            // No token store: request the token on the messaging executor
            w6.j_2 taskSource = new w6.j_2<>();
            firebaseMessaging.h.execute(new e0.h_2(firebaseMessaging, 4, taskSource));
            tokenTask = taskSource.a;
        }

        tokenTask.b(new w6.d_2<String>() {
            @Override
            public void l(i_2<String> task) {
                // When task.q() is false, nothing is stored or sent.
                if (!task.q()) {
                    return;
                }
                fcmToken = task.m();
                Log.d("LoginActivityTAG", "FCM token received");
                database.b().p("profiles").p(auth.f.h0()).p("token").r(fcmToken);
                Calendar calendar = Calendar.getInstance();
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

                // The buckets are hours 0–11, 12–15, 16–20 and 21–23, covering the whole day, so
                // exactly one greeting is sent. For example, 15:59 gives "Good Afternoon" and
                // 16:00 gives "Good Evening".
                if (currentHour >= 0 && currentHour < 12) {
                    IdGenerator.sendNotification(fcmToken, "Good Morning", "Open Talk", IdGenerator.readPreference(Login.this, "userprofilrpicture"));
                } else if (currentHour >= 12 && currentHour < 16) {
                    IdGenerator.sendNotification(fcmToken, "Good Afternoon", "Open Talk", IdGenerator.readPreference(Login.this, "userprofilrpicture"));
                } else if (currentHour >= 16 && currentHour < 21) {
                    IdGenerator.sendNotification(fcmToken, "Good Evening", "Open Talk", IdGenerator.readPreference(Login.this, "userprofilrpicture"));
                } else if (currentHour >= 21 && currentHour < 24) {
                    IdGenerator.sendNotification(fcmToken, "Sweet Night", "Open Talk", IdGenerator.readPreference(Login.this, "userprofilrpicture"));
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) only changes the dialog text; no sign-in is
        // attempted.
        if (resultCode != 0) {
            if (requestCode == this.requestCode) {
                // Read the sign-in result carried by the returned intent
                n5.b_2 result;
                // A missing intent or missing account yields a result with no account. A status
                // supplied by the intent is kept when present.
                if (data == null) {
                    result = new n5.b_2(null, Status.F);
                } else {
                    Status intentStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount intentAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    if (intentAccount == null) {
                        result = new n5.b_2(null, intentStatus == null ? Status.F : intentStatus);
                    } else {
                        result = new n5.b_2(intentAccount, Status.D);
                    }
                }
                GoogleSignInAccount account = result.z;
                Status status = result.y;
                i_2 googleSignInAccountTask;
                // The account task is built from the account only when status.z is at most zero
                // and an account exists; otherwise it is built from the status.
                if (status.z <= 0 && account != null) {
                    googleSignInAccountTask = l_2.e(account);
                } else {
                    googleSignInAccountTask = l_2.d(ai.e.p(status));
                }
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) googleSignInAccountTask.m();
                // The credential is built from googleSignInAccount.A. GoogleSignInCompleteListener
                // handles the outcome of auth.d.
                r_2 authCredential = new r_2(googleSignInAccount.A, null);

                auth.d(authCredential).b(new GoogleSignInCompleteListener(this));
            }
        } else {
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
        database = j_2.a();

        // When auth.f is set, the token is refreshed and finishAffinity closes this screen behind
        // MainActivity. Setup below still runs in this call.
        if (auth.f != null) {
            fetchTokenAndNotify();
            startActivity(new Intent(Login.this, MainActivity.class));
            finishAffinity();
        }

        GoogleSignInOptions gso = GoogleSignInOptions.J;
        new HashSet<>();
        new HashMap<>();
        t5.o.h(gso);
        HashSet<Scope> scopes = new HashSet<>(gso.z);
        boolean idTokenRequested = gso.C;
        boolean serverAuthRequested = gso.D;
        String serverClientId = gso.E;
        Account account = gso.A;
        String hostedDomain = gso.F;
        HashMap extensionParcelableMap = GoogleSignInOptions.c0(gso.G);
        String logSessionId = gso.H;
        // The client id comes from default_web_client_id. A different server client id already in
        // gso makes the check below receive false.
        String clientId = getString(R.string.default_web_client_id);
        t5.o.e(clientId);
        boolean isWebClientIdSet = serverClientId == null || serverClientId.equals(clientId);
        t5.o.a("two different server client ids provided", isWebClientIdSet);
        // Because K was just added, scopes is never empty afterwards, so L is always added too. M
        // is dropped whenever N is present.
        scopes.add(GoogleSignInOptions.K);
        if (scopes.contains(GoogleSignInOptions.N) && scopes.contains(GoogleSignInOptions.M)) {
            scopes.remove(GoogleSignInOptions.M);
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.L);
        }
        // Rebuilt from the copied fields with clientId. The sign-in client below uses only this
        // rebuilt set.
        gso = new GoogleSignInOptions(
                3,
                new ArrayList<Scope>(scopes),
                account,
                true,
                idTokenRequested,
                serverAuthRequested,
                clientId,
                hostedDomain,
                extensionParcelableMap,
                logSessionId
        );

        googleSignInClient = new n5.a_2(Login.this, gso);
        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in starts only after the privacy checkbox is ticked.
                if (privacyCheckBox.isChecked()) {
                    // Build the sign-in intent that matches the client's implementation mode
                    Context context = googleSignInClient.a;
                    int signInMode = googleSignInClient.e();
                    // A mode of 0 throws a NullPointerException. Mode 3 uses the APPAUTH action,
                    // mode 4 the plain intent, and any other mode the NO_IMPL action.
                    int modeIndex = signInMode - 1;
                    if (signInMode == 0) {
                        throw null;
                    }
                    Intent signInIntent;
                    if (modeIndex != 2) {
                        if (modeIndex != 3) {
                            GoogleSignInOptions options = googleSignInClient.d;
                            m_2.a.a("getNoImplementationSignInIntent()");
                            signInIntent = m_2.a(context, options);
                            signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        } else {
                            signInIntent = m_2.a(context, googleSignInClient.d);
                        }
                    } else {
                        GoogleSignInOptions options = googleSignInClient.d;
                        m_2.a.a("getFallbackSignInIntent()");
                        signInIntent = m_2.a(context, options);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    }
                    // The field requestCode (11) must match the check in onActivityResult, which
                    // compares against this.requestCode.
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

    public void privacy_policy(View view) {
        startActivity(new Intent(Login.this, PrivacyPolicy.class));
    }
}
