// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step pdf.convert.handlers.ActivityInitializer kind 7 runs.
// Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class bn {
    public static Object a(bn owner) {
        return null;
    }
}
