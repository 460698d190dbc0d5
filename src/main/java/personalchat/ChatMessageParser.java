/*
 * Parses a JSON array string into a list of ChatMessage with Gson; the anonymous TypeToken keeps
 * the generic element type that erasure would otherwise drop.
 */
package personalchat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevia.pansare.bean.ChatMessage;

import java.util.List;

public final class ChatMessageParser
{
    public static List<ChatMessage> parseMessages (String jsonPayload)
    {
        return new Gson ().fromJson (jsonPayload,
                new TypeToken<List<ChatMessage>> ()
                {
                }
                        .getType ());
    }
}
