// Stand-in for an internal class of the InMobi SDK (not served): the step app.ui.tasks.ActionRunnable's
// kind 7 runs with an ad's meta info. Ads are not served here, so it does nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class na_2 {
    public static void b(na_2 owner, AdMetaInfo info) {
    }

    /** The step TaskRunnable kind 4 runs with an ad's meta info: nothing, as no ad is served. */
    public static void a(na_2 owner, AdMetaInfo info) {
    }

    /** The step app.tasks.DispatchRunnable's kind 5 runs; ads are not served, so it does nothing. */
    public static void c(na_2 owner) {
    }
}
