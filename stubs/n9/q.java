// Stand-in for Firebase Realtime Database under the minified name the older screens call: ValueEventListener.
package n9;

public interface q {
    /** onDataChange */
    void h(c_2 snapshot);

    /** onCancelled */
    void g(d_2 error);
}
