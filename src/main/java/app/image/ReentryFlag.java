/*
 * Per-thread Boolean flag that starts TRUE in every thread.
 */
package app.image;

public final class ReentryFlag extends ThreadLocal
{
    @Override
    public final Object initialValue()
    {
        return Boolean.TRUE;
    }
}
