// Stand-in for an internal class of the InMobi SDK (not served): the step app.callbacks2.DispatchRunnable
// kind 4 runs with a number and a context. Ads are not served here, so it does nothing.
package com.inmobi.media;

import android.content.Context;

public class L5_2 {
    public static void a(Integer value, Context context) {
    }

    /** The step app.task.DispatchRunnable kind 4 runs with window insets and a context; nothing here. */
    public static void b(android.view.WindowInsets insets, Context context) {
    }

    /** The step app.tasks.MainThreadRunnable kind 5 runs with a map; ads are not served, so it does nothing. */
    public static void a(java.util.LinkedHashMap<?, ?> values, android.content.Context context) {
    }
}
