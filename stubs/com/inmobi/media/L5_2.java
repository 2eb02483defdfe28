// Stand-in for an internal class of the InMobi SDK (not served): the step app.callbacks2.DispatchRunnable
// kind 4 runs with a number and a context. Ads are not served here, so it does nothing.
package com.inmobi.media;

import android.content.Context;

public class L5_2 {
    public static void a(Integer value, Context context) {
    }
}
