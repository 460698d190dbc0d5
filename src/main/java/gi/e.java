package gi;

import java.io.IOException;
import java.io.UncheckedIOException;

import ci.u_2;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/** An OkHttp call under the minified name the older screens create: client.newCall(request). */
public class e {
    private final OkHttpClient client;
    private final u_2 request;

    public e(OkHttpClient client, u_2 request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    /** execute; an I/O failure is thrown unchecked, as the callers declare none. */
    public Result c() {
        try {
            return new Result(client.newCall(request.request).execute());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** The response; E is its body. */
    public static class Result {
        public final Body E;

        Result(Response response) {
            E = new Body(response);
        }
    }

    /** The response body. */
    public static class Body {
        private final Response response;

        Body(Response response) {
            this.response = response;
        }

        /** string(): the body read in full. */
        public String w() {
            try {
                return response.body().string();
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }
}
