// Stand-in for the InMobi SDK's banner view, which no registry serves: the member that
// app.callbacks3.ActionInvoker's kind 1 calls with a banner and a response. Ads are not served
// here, so it loads nothing.
package com.inmobi.ads;

public class InMobiBanner {
    public static Object a(InMobiBanner banner, byte[] response) {
        return null;
    }

    /** The step app.callbacks3.DispatchRunnable2's kind 3 runs with a callback; ads are not served, so it is not called. */
    public static Object a(InMobiBanner banner, kotlin.jvm.functions.Function0<?> callback) {
        return null;
    }
}
