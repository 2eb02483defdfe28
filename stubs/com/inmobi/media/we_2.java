// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.LaunchInvoker's kind 9 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class we_2 {
    public static Object a(we_2 unit) {
        return null;
    }

    /** The step that app.ui.tasks.ViewActionTask kind 5 runs. */
    public static Object f(we_2 unit) {
        return null;
    }

    /** The step that app.ixmeren.SubView runs. */
    public static Object h(we_2 unit) {
        return null;
    }

    public static Object c(we_2 unit) {
        return null;
    }

    public static Object e(we_2 unit) {
        return null;
    }

    public static Object g(we_2 unit) {
        return null;
    }

    /** The step app.ixmeren.SwitchSupplier kind 6 runs; ads are not served, so it gives nothing. */
    public static Object d(we_2 unit) {
        return null;
    }
}
