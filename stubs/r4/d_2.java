// Stand-in for Google Mobile Ads under the minified name the older screens call: AdRequest and its
// Builder, holding the stand-in's request (com.google.android.gms.ads.AdRequest).
package r4;

import com.google.android.gms.ads.AdRequest;

public class d_2 {
    public final AdRequest request;

    /** builder.build() */
    public d_2(a_2 builder) {
        request = builder.builder.build();
    }

    /** AdRequest.Builder */
    public static class a_2 {
        final AdRequest.Builder builder = new AdRequest.Builder();
    }
}
