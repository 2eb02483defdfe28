// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step
// app.callbacks3.LayoutBinder kind 5 runs on one of its units. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class hd_2 {
    public static Object a(hd_2 unit) {
        return null;
    }
}
