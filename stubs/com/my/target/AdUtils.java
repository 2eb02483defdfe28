// Stand-in for internals of the myTarget SDK (com.my.target), which no registry serves: only the
// members the app's copies of the SDK's classes call.
package com.my.target;

public final class AdUtils {
    private AdUtils() {
    }

    /** The data of one banner the SDK hands to its views. */
    public static class BannerAd {
    }
}
