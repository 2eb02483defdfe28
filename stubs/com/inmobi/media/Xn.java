// Stand-in for an internal class of the InMobi SDK (not served): the called members only. Ads are not served here, so each does nothing.
package com.inmobi.media;

public class Xn {
    public static void c(Xn owner) {
    }
}
