// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step
// app.task.DispatchRunnable's kind 5 runs with an ad's meta info. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class e2_2 {
    public static void b(e2_2 owner, com.inmobi.ads.AdMetaInfo info) {
    }
}
