/*
 * When a deferred dependency becomes available, passes its Provider, with the stored executor and
 * token-change listener, to one of two static helpers. Kind 0 selects
 * AndroidAppCheckTokenProvider.b; every other kind selects AndroidAuthTokenProvider.f.
 */
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class TokenProviderDeferredHandler implements Deferred.DeferredHandler {
    public final int kind;
    public final ExecutorService service;
    public final TokenProvider.TokenChangeListener listener;

    public TokenProviderDeferredHandler(ExecutorService service, TokenProvider.TokenChangeListener listener, int i) {
        this.kind = i;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void handle(Provider provider) {
        // All fields are final, so the helper an instance chooses never changes.
        switch (kind) {
            case 0:
                AndroidAppCheckTokenProvider.b(service, listener, provider);
                break;
            default:
                AndroidAuthTokenProvider.f(service, listener, provider);
                break;
        }
    }
}
