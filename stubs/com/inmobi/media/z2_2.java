// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step the app's kind
// hub app.app.dispatch.ActionRunnable (kind 7) runs on one of its units. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class z2_2 {
    public static void a(z2_2 unit) {
    }
}
