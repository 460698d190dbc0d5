package ci;

import okhttp3.OkHttpClient;

/** OkHttpClient under the minified name the older screens create. */
public class s_2 extends OkHttpClient {
}
