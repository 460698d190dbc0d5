package personalchat;

import android.os.Bundle;

import com.galbevia.pansare.bean.FriendsBean;

/**
 * Arguments of the private chat screen: the friend to chat with, under the key "friend".
 */
public final class ChatArguments
{
    public FriendsBean friend;

    public static ChatArguments fromBundle (Bundle bundle)
    {
        ChatArguments arguments = new ChatArguments ();
        // Lets the bundle find FriendsBean's class when unparcelling it.
        bundle.setClassLoader (ChatArguments.class.getClassLoader ());
        // A missing key throws; a key holding null leaves friend null.
        if (!bundle.containsKey ("friend"))
        {
            throw new IllegalArgumentException ("Required argument \"friend\" is missing");
        }
        arguments.friend = bundle.getParcelable ("friend");
        return arguments;
    }
}
