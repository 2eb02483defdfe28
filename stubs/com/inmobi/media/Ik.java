// Stand-in for an internal class of the InMobi SDK (not served): the step app.ui.tasks.ActionRunnable's
// kind 4 runs with a string. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class Ik {
    public static void a(Ik owner, String value) {
    }

    /** The step app.callbacks2.DispatchRunnable kind 3 runs with a request's status. */
    public static void a(Ik owner, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    /** The step ActionRunnable kind 6 runs with a request's parameters: nothing, as no ad is served. */
    public static void a(Ik owner, java.util.Map<?, ?> params) {
    }

    /** The step that app.tasks2.DispatchRunnable's kind 5 runs. */
    public static void a(Ik owner, V1_2 value) {
    }

    /** The step app.ui.tasks.DispatchTask's kind 6 runs with an ad's meta info; ads are not served, so it does nothing. */
    public static void a(Ik owner, com.inmobi.ads.AdMetaInfo info) {
    }

    /** The step app.ui.tasks.ActionTask's kind 6 runs; ads are not served, so it does nothing. */
    public static void a(Ik owner) {
    }
}
