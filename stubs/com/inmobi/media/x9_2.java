// Stand-in for an internal class of the InMobi SDK, which no registry serves: the shared instance
// that app.callbacks3.SingletonProvider's kind 1 hands out. Ads are not served here, so it gives
// nothing.
package com.inmobi.media;

public class x9_2 {
    public static Object b() {
        return null;
    }
}
