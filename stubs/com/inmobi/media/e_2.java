// Stand-in for an internal class of the InMobi SDK, which no registry serves: the no-argument value
// that app.ui.tasks.LazyValueSupplier's kind 2 asks for. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public final class e_2 {
    public static Object a() {
        return null;
    }
}
