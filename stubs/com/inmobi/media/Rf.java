// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.ActionDispatcher's tag 2 calls with a weak reference. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Rf {
    public static Object a(java.lang.ref.WeakReference<?> reference) {
        return null;
    }
}
