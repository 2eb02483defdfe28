// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.callbacks3.TaskRunnable kind 1 runs with a context. Ads are not served here, so it does nothing.
package com.inmobi.media;

import android.content.Context;

public class D1_2 {
    public static void a(Context context, D1_2 owner) {
    }
}
