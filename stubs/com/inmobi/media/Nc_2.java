// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.dispatch3.DefaultSupplier's kind 0 calls. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Nc_2 {
    public static Object a() {
        return null;
    }

    /** The step that app.callbacks3.LaunchInvoker's kind 4 runs. */
    public static Object d(Nc_2 unit) {
        return null;
    }

    /** The step that app.ixmeren.SubView runs. */
    public static Object b(Nc_2 unit) {
        return null;
    }

    public static Object e(Nc_2 unit) {
        return null;
    }

    public static Object c(Nc_2 unit) {
        return null;
    }
}
