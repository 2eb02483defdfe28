// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.font.ActionLambda kind 6 runs on a controller (ve_2) with a value. Ads are not served here, so
// it gives nothing.
package com.inmobi.media;

public class ee_2 {
    public static Object a(ve_2 controller, short value) {
        return null;
    }
}
