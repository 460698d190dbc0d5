package w6;

/** play-services OnCompleteListener under the minified name the older screens implement. */
public interface d_2<T> {
    /** onComplete */
    void l(i_2<T> task);
}
