// Stand-in for an internal class of the InMobi SDK, which no registry serves: the ad's JSON
// response handler that app.ixmeren.ActivityActionHandler kind 8 calls. No ad response arrives
// here (ads answer no fill), so it handles nothing.
package com.inmobi.media;

import org.json.JSONObject;

public class X5_2 {
    public static Object a(X5_2 handler, JSONObject response) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.ui.tasks.DeferredTask2 kind 5 runs; no ad response arrives, so it gives nothing. */
    public static Object a(X5_2 handler) {
        return null;
    }
}
