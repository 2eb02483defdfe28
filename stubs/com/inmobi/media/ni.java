// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.dispatch3.DelayedPostRunnable's kind 0 calls with an ad unit, a value and a flag. Ads are not
// served here, so it does nothing.
package com.inmobi.media;

public class ni {
    public static void a(oi unit, Hi value, boolean flag) {
    }

    /** The step app.dispatch3.LayoutListenerRunnable's kind 0 runs; nothing is served. */
    public static void a(po owner, Hi value, oi unit, gi listener) {
    }

    /** The step app.runner.TaskRunner's kind 1 runs; nothing is served. */
    public static void b(po owner, Hi value, oi unit, gi listener) {
    }
}
