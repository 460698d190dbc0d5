/*
 * Success callback that discards its result. Each of the seven branches, default included, casts
 * to Void and does nothing else, so every id behaves the same.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FullVoidResultListener implements OnSuccessListener {

    public final int id;


    /*
     * The result of the write is not used; id tells which caller
     * registered the listener.
     * */

    public FullVoidResultListener(int id) {
        this.id = id;
    }

    @Override
    public void onSuccess(Object o) {
        switch (id){
            case 0:
                // The cast passes only for null or a Void, and a Void can only be null. Any other
                // result throws ClassCastException before the branch ends.
                Void aVoid =(Void) o;
                break;
            case 1:
                Void aVoid1 = (Void) o;
                break;
            case 2:
                Void aVoid2 = (Void) o;
                break;
            case 3:
                Void aVoid3 = (Void) o;
                break;
            case 4:
                Void aVoid4 = (Void) o;
                break;
            case 5:
                Void aVoid5 = (Void) o;
                break;
            default:
                Void aVoid6 = (Void) o;
                break;
        }
    }
}
