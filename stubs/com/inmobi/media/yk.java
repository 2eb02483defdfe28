// Stand-in for an internal class of the InMobi SDK, which no registry serves: the task that a
// deferred runnable of the app hands to the SDK; only the member the app calls. Ads are not served
// here, so it does nothing.
package com.inmobi.media;

public class yk {
    public static void b() {
    }
}
