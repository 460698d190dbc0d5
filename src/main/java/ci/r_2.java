package ci;

import okhttp3.MediaType;

/** OkHttp's MediaType under the minified name the older screens call, holding the real one. */
public class r_2 {
    public final MediaType type;

    public r_2(MediaType type) {
        this.type = type;
    }

    /** MediaType's factory. */
    public static class a_2 {
        /** MediaType.get: an unparsable type throws IllegalArgumentException. */
        public static r_2 a(String mediaType) {
            return new r_2(MediaType.get(mediaType));
        }
    }
}
