// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.LazyValueSupplier's kind 2 calls. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Rg {
    public static Object a() {
        return null;
    }

    /** app.dispatch3.ServiceSupplier's kind 1. */
    public static Object f() {
        return null;
    }
}
