// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): accounts kept in memory.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Email/password accounts by lower-cased email. */
    private final Map<String, FirebaseUser> emailAccounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** For tests: no accounts, nobody signed in. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.emailAccounts.clear();
            INSTANCE.currentUser = null;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * A Google credential signs in the account it names: the id token's claims (sub, email, name,
     * picture) when it is a JWT, else the token itself. The same account always gets the same uid.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken != null ? credential.idToken : credential.accessToken;
        // No signature check here; the library's server verifies the token.
        JSONObject claims = claims(credential.idToken);
        String picture = claims.optString("picture", null);
        FirebaseUser user = new FirebaseUser(uid("google.com:" + claims.optString("sub", token)),
                claims.optString("email", null), claims.optString("name", null),
                picture == null ? null : Uri.parse(picture));
        return signIn(user);
    }

    /** Creates the account and signs it in; an email already in use fails the task. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // The password is ignored; the library fails one under six characters.
        String key = email.trim().toLowerCase(Locale.ROOT);
        FirebaseUser user;
        synchronized (this) {
            if (emailAccounts.containsKey(key)) {
                TaskCompletionSource<AuthResult> failed = new TaskCompletionSource<>();
                // A plain Exception here; the library fails with
                // FirebaseAuthUserCollisionException.
                failed.setException(new Exception("The email address is already in use by another account."));
                return failed.getTask();
            }
            user = new FirebaseUser(uid("password:" + key), email.trim(), null, null);
            emailAccounts.put(key, user);
        }
        return signIn(user);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        synchronized (this) {
            currentUser = user;
        }
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        // Completed at once; the library's task completes after a server round trip.
        result.setResult(() -> user);
        return result.getTask();
    }

    /** The payload of a JWT, or an empty object for any other token. */
    private static JSONObject claims(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                return new JSONObject(new String(payload, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | JSONException e) {
                // not a JWT after all
            }
        }
        return new JSONObject();
    }

    /** 28 letters and digits from a SHA-256 of the account key. */
    private static String uid(String accountKey) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(accountKey.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                uid.append(UID_CHARS.charAt((hash[i] & 0xff) % UID_CHARS.length()));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
