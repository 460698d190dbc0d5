package app.ads;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Passed to QueryInfo.generate with no overrides, so generated results are not forwarded anywhere.
 */
public final class QueryInfoCallback extends QueryInfoGenerationCallback {

}
