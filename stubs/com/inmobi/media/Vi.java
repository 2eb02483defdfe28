// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.LazyValueSupplier's kind 3 calls. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Vi {
    public static Object a() {
        return null;
    }

    /** app.dispatch3.ServiceSupplier's kind 2. */
    public static Object b() {
        return null;
    }
}
