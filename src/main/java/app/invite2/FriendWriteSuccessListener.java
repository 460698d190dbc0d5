package app.invite2;

/**
 * Success callback for writing the other user's friend node; it takes the Void result and does
 * nothing else.
 */
public final class FriendWriteSuccessListener implements p5.g_2 {

    @Override
    public final void onSuccess(Object obj) {
        Void unused = (Void) obj;
    }
}
