// Stand-in for an internal class of the InMobi SDK (not served): the step app.callbacks3.DeferredTaskRunner's
// kind 1 runs with a callback and a value. Ads are not served here, so it delivers nothing.
package com.inmobi.media;

public class ih {
    public static Object a(app.function.Callback callback, hh value) {
        return null;
    }

    /** The step app.ui.tasks.ActionRunnable's kind 6 runs with a callback and a relay; nothing is served. */
    public static Object a(mb.l callback, mh value) {
        return null;
    }
}
