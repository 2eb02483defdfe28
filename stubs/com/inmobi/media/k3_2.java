// Stand-in for an internal class of the InMobi SDK (not served): the called members only. Ads are not served here, so each does nothing.
package com.inmobi.media;

public class k3_2 {
    public static void a(U2_2 owner, k3_2 value) {
    }
}
