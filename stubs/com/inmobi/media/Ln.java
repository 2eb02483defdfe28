// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.action.ActionDispatcher's kind 3 calls with a view and an ad unit. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Ln {
    public static Object b(android.view.View view, oi unit) {
        return null;
    }
}
