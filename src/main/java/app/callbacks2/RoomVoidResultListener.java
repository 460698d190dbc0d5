/*
 * Success callback that discards its result. All five branches only cast it to Void, so the id
 * changes no behaviour.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RoomVoidResultListener implements OnSuccessListener {

    public final int id;

    /*
     * The result of the write is not used; id tells which caller
     * registered the listener.
     * */
    public RoomVoidResultListener(int id) {
        this.id = id;
    }

    @Override
    public void onSuccess(Object o) {

        switch (id){

            case 0:
                // A non-null result of any type throws ClassCastException here.
                Void aVoid = (Void) o;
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

            default:
                Void aVoid4 = (Void) o;
                break;

        }



    }
}
