package w6;

/** play-services OnFailureListener under the minified name the older screens implement. */
public interface e {
    /** onFailure */
    void r(Exception exception);
}
