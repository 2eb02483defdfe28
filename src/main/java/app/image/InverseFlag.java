/*
 * Per-thread Boolean flag that starts FALSE in every thread.
 */
package app.image;

public final class InverseFlag extends ThreadLocal
{
    @Override
    public final Object initialValue()
    {
        return Boolean.FALSE;
    }
}
