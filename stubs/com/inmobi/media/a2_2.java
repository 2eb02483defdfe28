// Stand-in for an internal class of the InMobi SDK (not served): the called members only. Ads are not served here, so each does nothing.
package com.inmobi.media;

public class a2_2 {
    public static void a(a2_2 owner) {
    }

    public static void c(a2_2 owner) {
    }

    public static void f(a2_2 owner) {
    }
}
