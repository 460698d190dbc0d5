package ci;

import okhttp3.RequestBody;

/** OkHttp's RequestBody factory under the minified name the older screens call. */
public class w_2 {
    /** RequestBody.create; a null media type sends the body without a content type. */
    public static v_2 c(r_2 mediaType, String content) {
        return new v_2(RequestBody.create(mediaType == null ? null : mediaType.type, content));
    }
}
