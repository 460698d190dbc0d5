package ci;

import okhttp3.Request;

/** OkHttp's Request under the minified name the older screens call, holding the real one. */
public class u_2 {
    public final Request request;

    public u_2(Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** url */
        public a_2 f(String url) {
            builder.url(url);
            return this;
        }

        /** method */
        public a_2 d(String method, v_2 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        /** addHeader */
        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** build */
        public u_2 b() {
            return new u_2(builder.build());
        }
    }
}
