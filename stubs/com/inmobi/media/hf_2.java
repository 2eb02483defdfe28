// Stand-in for an internal class of the InMobi SDK (no registry serves it): the relay whose step
// app.notes.DispatchingFunction's kind 7 runs with a failure. Ads are not served here: it does nothing.
package com.inmobi.media;

public class hf_2 {
    public static Object a(hf_2 relay, Throwable error) {
        return kotlin.Unit.INSTANCE;
    }
}
