// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step
// app.task.DispatchRunnable's kind 5 runs with an ad's meta info. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class e2_2 {
    public static void b(e2_2 owner, com.inmobi.ads.AdMetaInfo info) {
    }

    /** The steps app.tasks.MainThreadRunnable kind 6 and app.callbacks3.ImageAdjustRunnable kind 1 run; ads are not served, so they do nothing. */
    public static void a(e2_2 owner, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void a(e2_2 owner, int position) {
    }
}
