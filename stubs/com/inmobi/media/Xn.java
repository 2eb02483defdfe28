// Stand-in for an internal class of the InMobi SDK (not served): the called members only. Ads are not served here, so each does nothing.
package com.inmobi.media;

public class Xn {
    public static void c(Xn owner) {
    }

    /** A step ViewFactory kind 3 / ActivityInitializer kind 6 runs; ads are not served, so it gives nothing. */
    public static Object a(Xn owner) {
        return null;
    }

    /** A step ViewFactory kind 3 / ActivityInitializer kind 6 runs; ads are not served, so it gives nothing. */
    public static Object b(Xn owner) {
        return null;
    }
}
