// Stand-in for an internal class of the InMobi SDK (not served): the called members only. Ads are not served here, so each does nothing.
package com.inmobi.media;

import com.inmobi.ads.InMobiAudio;

public class W1_2 {
    public static void a(W1_2 owner, InMobiAudio audio) {
    }
}
