package app.listeners;

import android.os.Bundle;

import com.galbevia.pansare.bean.FriendsBean;

/**
 * Arguments of the friend call screens: the friend as "opponentBean", whose status (audio) or room
 * id (video) names the call node.
 */
public final class CallArgsParser {
    public final FriendsBean friend;

    public CallArgsParser(FriendsBean friend) {
        this.friend = friend;
    }

    public static CallArgsParser fromBundle(Bundle bundle) {
        // The class loader is set first so the FriendsBean parcelable can be rebuilt from the
        // bundle.
        bundle.setClassLoader(CallArgsParser.class.getClassLoader());
        // A missing "opponentBean" leaves friend null.
        return new CallArgsParser(bundle.getParcelable("opponentBean"));
    }
}
