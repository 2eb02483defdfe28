// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.ixmeren.SubView's kind 11 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class y2_2 {
    public static Object a(y2_2 unit) {
        return null;
    }
}
