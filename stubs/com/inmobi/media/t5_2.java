// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.action.ActionDispatcher's kind 4 calls with a failure. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class t5_2 {
    public static Object a(t5_2 owner, Throwable error) {
        return null;
    }
}
