package ci;

import okhttp3.RequestBody;

/** OkHttp's RequestBody under the minified name the older screens call, holding the real one. */
public class v_2 {
    public final RequestBody body;

    public v_2(RequestBody body) {
        this.body = body;
    }
}
