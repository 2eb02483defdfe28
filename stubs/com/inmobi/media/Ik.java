// Stand-in for an internal class of the InMobi SDK (not served): the step app.ui.tasks.ActionRunnable's
// kind 4 runs with a string. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class Ik {
    public static void a(Ik owner, String value) {
    }

    /** The step app.ui.tasks.ActionTask's kind 6 runs; ads are not served, so it does nothing. */
    public static void a(Ik owner) {
    }
}
