/*
 * Error type in the "GMA" domain, built on h_2 with a b_2 code, an optional message and extra
 * arguments. Its two factories read placementId and requestId from an AdRequestInfo and pass them,
 * followed by the message, as those arguments.
 */
package com.unity3d.scar.adapter.common;

import metadata.AdRequestInfo;

public final class a_2 extends h_2 {
    public a_2(Object... args) {
        // The varargs form defaults to SCAR_NOT_PRESENT with no message.
        super(b_2.SCAR_NOT_PRESENT, null, args);
    }

    public a_2(b_2 errorCode, String message, Object... args) {
        super(errorCode, message, args);
    }

    /**
     * Returns an error for an attempt to show an ad that is not loaded.
     */
    public static a_2 a(AdRequestInfo adRequestInfo) {
        // A placementId of p1 gives "Cannot show ad that is not loaded for placement p1".
        String errorMessage = String.format(
                "Cannot show ad that is not loaded for placement %s",
                adRequestInfo.placementId);

        return new a_2(
                b_2.AD_NOT_LOADED_ERROR,
                errorMessage,
                adRequestInfo.placementId,
                adRequestInfo.requestId,
                errorMessage
        );
    }

    /**
     * Returns an error when queryInfoMetadata doesn't exist.
     */
    public static a_2 b(AdRequestInfo adRequestInfo) {
        String errorMessage = String.format("Missing queryInfoMetadata for ad %s",
                adRequestInfo.placementId);

        return new a_2(
                b_2.QUERY_NOT_FOUND_ERROR,
                errorMessage,
                adRequestInfo.placementId,
                adRequestInfo.requestId,
                errorMessage);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
