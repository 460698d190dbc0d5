package t5;

import com.google.android.gms.common.internal.Preconditions;

/** play-services Preconditions under the minified name the older sign-in screens call. */
public class o {

    /** checkNotNull */
    public static <T> T h(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotEmpty */
    public static String e(String string) {
        return Preconditions.checkNotEmpty(string);
    }
}
