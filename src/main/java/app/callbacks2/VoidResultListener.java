/*
 * Success callback that ignores its result. Every branch, including default, casts to Void and
 * drops the value, so each id ends the same way.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VoidResultListener implements OnSuccessListener {

    public final int id;


    /*
     * The result of the write is not used; id tells which caller
     * registered the listener.
     * */

    public VoidResultListener(int id) {
        this.id = id;
    }

    @Override
    public void onSuccess(Object o) {
        switch (id){
            case 0:
                // Only null passes the cast to Void; a task completing with any other non-null
                // value throws ClassCastException.
                Void avoid = (Void) o;
                break;
            case 1:
                Void avoid1 = (Void) o;
                break;
            case 2:
                Void avoid2 = (Void) o;
                break;
            case 3:
                Void avoid3 = (Void) o;
                break;
            case 4:
                Void avoid4 = (Void) o;
                break;
            case 5:
                Void avoid5 = (Void) o;
                break;
            default:
                Void avoid6 = (Void) o;
                break;
        }
    }
}
