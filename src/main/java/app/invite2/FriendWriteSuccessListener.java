/*
 * Attached by FriendActionListener to the otherFriendRef write on accept; ignores the Void result.
 */
package app.invite2;

public final class FriendWriteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    public final void onSuccess(Object obj) {
        Void unused = (Void) obj;
    }
}
