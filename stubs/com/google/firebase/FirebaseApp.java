// Stand-in for com.google.firebase.FirebaseApp: the default app, bound to the Application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Binds the default app to the process's Application (PlaceholderHosts.install does it at start).
     * Another Application means another process (e.g. the next Robolectric test), so it rebinds.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here; the library gives null when resources hold no options.
        Context app = context.getApplicationContext();
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
