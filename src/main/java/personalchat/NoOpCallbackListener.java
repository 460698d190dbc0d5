/*
 * A Socket.IO listener that accepts any event and ignores all of its arguments.
 */
package personalchat;

import io.socket.emitter.Emitter;

public final class NoOpCallbackListener implements Emitter.Listener
{
    @Override
    public void call (Object... objects)
    {
        // nothing
    }
}
