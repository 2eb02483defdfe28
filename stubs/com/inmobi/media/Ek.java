// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that app.dispatch3.DeferredRunnable2's kind 0 runs.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Ek {
    public static void d() {
    }
}
