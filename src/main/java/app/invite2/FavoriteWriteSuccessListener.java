/*
 * Task success callback; FriendActionListener attaches it to the selfFriendRef write when
 * accepting.
 */
package app.invite2;

public final class FavoriteWriteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    public final void onSuccess(Object obj) {
        Void unused = (Void) obj;
    }
}
