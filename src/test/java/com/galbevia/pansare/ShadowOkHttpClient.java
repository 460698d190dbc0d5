package com.galbevia.pansare;

import okhttp3.OkHttpClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadow.api.Shadow;

import placeholder.PlaceholderHosts;

/**
 * OkHttp does not go through java.net.URL, so every OkHttp client the app builds gets the
 * placeholder-host interceptor: its push sends reach the FCM stand-in instead of the network.
 */
@Implements(OkHttpClient.class)
public class ShadowOkHttpClient {
    @RealObject
    private OkHttpClient realClient;

    @Implementation
    protected void __constructor__(OkHttpClient.Builder builder) {
        builder.addInterceptor(PlaceholderHosts.interceptor());
        Shadow.invokeConstructor(OkHttpClient.class, realClient, ClassParameter.from(OkHttpClient.Builder.class, builder));
    }
}
