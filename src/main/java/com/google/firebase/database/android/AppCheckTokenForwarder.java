/*
 * Adapts App Check token change events into a call to AndroidAppCheckTokenProvider.a, passing the
 * executor and listener stored at construction. Both are held as Object and cast on each event, so
 * a mismatched argument throws ClassCastException only when a token change arrives.
 */
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.galbevia.pansare.services.ExampleService;

import java.util.concurrent.ExecutorService;

public final class AppCheckTokenForwarder implements AppCheckTokenListener, ExampleService.ServiceBitmapCallback {
    public final Object executor;
    public final Object listener;

    public AppCheckTokenForwarder(Object executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onAppCheckTokenChanged(AppCheckTokenResult internalTokenResult) {
        AndroidAppCheckTokenProvider.a((ExecutorService) this.executor, (TokenProvider.TokenChangeListener) this.listener, internalTokenResult);
    }

}
