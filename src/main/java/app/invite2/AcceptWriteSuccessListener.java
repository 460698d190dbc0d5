/*
 * Task success callback that casts the result to Void and does nothing else.
 */
package app.invite2;

public final class AcceptWriteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    public final void onSuccess(Object obj) {
        Void unused = (Void) obj;
    }
}
