// Stand-in for the InMobi SDK's banner view, which no registry serves: the member that
// app.callbacks3.ActionInvoker's kind 1 calls with a banner and a response. Ads are not served
// here, so it loads nothing.
package com.inmobi.ads;

public class InMobiBanner {
    public static Object a(InMobiBanner banner, byte[] response) {
        return null;
    }
}
