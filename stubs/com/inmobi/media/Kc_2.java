// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step pdf.convert.handlers.ActivityInitializer kind 4 runs.
// Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Kc_2 {
    public static Object a(Kc_2 owner) {
        return null;
    }
}
