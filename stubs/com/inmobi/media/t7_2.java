// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.font.PathLambda's kind 2 hands an ad unit to. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class t7_2 {
    /** The step app.font.ActionLambda kind 7 hands an ad unit to from its source; ads are not served, it gives nothing. */
    public static Object a(Ff_2 source, gi unit) {
        return null;
    }

    public static Object a(gi unit) {
        return null;
    }
}
