// Stand-in for an internal class of the InMobi SDK (not served): the called members only. Ads are not served here, so each does nothing.
package com.inmobi.media;

import com.inmobi.ads.InMobiAudio;

public class W1_2 {
    public static void a(W1_2 owner, InMobiAudio audio) {
    }

    /** The step app.tasks2.DispatchRunnable's kind 6 runs with an ad's meta info. */
    public static void a(W1_2 owner, com.inmobi.ads.AdMetaInfo info) {
    }
}
