// Stand-in for an internal class of the InMobi SDK (no registry serves it): the relay whose step
// app.notes.DispatchingFunction's kind 6 runs with an audio event. Ads are not served here: it does nothing.
package com.inmobi.media;

public class Z_2 {
    public static Object a(Z_2 relay, W_2 event) {
        return kotlin.Unit.INSTANCE;
    }
}
