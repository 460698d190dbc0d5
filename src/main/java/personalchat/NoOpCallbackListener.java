package personalchat;

/**
 * Callback that ignores every argument.
 */
public final class NoOpCallbackListener implements x8.a_2.a_3
{
    @Override
    public void a (Object[] objects)
    {
        // nothing
    }
}
