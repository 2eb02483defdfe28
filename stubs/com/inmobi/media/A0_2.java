// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.ActivityCheckAction's default kind calls. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class A0_2 {
    public static Object b(A0_2 target) {
        return null;
    }

    /** The step app.callbacks3.DeferredUiAction kind 4 posts; ads are not served, so it does nothing. */
    public static void a(A0_2 target) {
    }
}
