package w6;

/** play-services OnSuccessListener under the minified name the older screens implement. */
public interface f_2<T> {
    /** onSuccess */
    void d(T result);
}
