// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that
// app.dispatch3.ScaleSupplier's kind 0 supplies. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Jo {
    public static Object a() {
        return null;
    }

    /** Told an ad view's window visibility (app.dispatch3.WindowVisibilityListener); no ad is shown here. */
    public static void a(app.view.VisibilityHost host, int visibility) {
    }
}
