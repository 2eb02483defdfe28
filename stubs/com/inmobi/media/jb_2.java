// Stand-in for an internal class of the InMobi SDK (no registry serves it): the step that
// app.callbacks3.DispatchFunction's kind 2 runs with an audio event. Ads are not served here, so
// no event reaches a tracker.
package com.inmobi.media;

public class jb_2 {
    public static Object a(kb events, W_2 event) {
        return kotlin.Unit.INSTANCE;
    }
}
