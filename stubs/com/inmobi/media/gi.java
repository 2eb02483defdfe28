// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.ResultMapper's kind 1 calls with an ad unit, and the no-argument one that
// app.ui.tasks.ValueSupplier's kind 4 asks for. Ads are not served here, so it
// gives nothing.
package com.inmobi.media;

public class gi {
    public static Object a(oi unit) {
        return null;
    }

    public static Object f() {
        return null;
    }
}
