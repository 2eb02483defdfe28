// Stand-in for the InMobi SDK's audio ad (not served): the called members only; ads are not served, so each does nothing.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio owner) {
    }
}
