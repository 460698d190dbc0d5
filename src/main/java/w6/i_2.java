package w6;

import com.google.android.gms.tasks.Task;

/** A play-services Task under the minified name the older screens call, handing on to it. */
public class i_2<T> {
    public final Task<T> task;

    public i_2(Task<T> task) {
        this.task = task;
    }

    /** addOnSuccessListener */
    public i_2<T> g(f_2<? super T> listener) {
        task.addOnSuccessListener(listener::d);
        return this;
    }

    /** addOnFailureListener */
    public i_2<T> e(e listener) {
        task.addOnFailureListener(listener::r);
        return this;
    }

    /** addOnCompleteListener */
    public i_2<T> b(d_2<T> listener) {
        task.addOnCompleteListener(done -> listener.l(this));
        return this;
    }

    /** isSuccessful */
    public boolean q() {
        return task.isSuccessful();
    }

    /** getResult */
    public T m() {
        return task.getResult();
    }
}
