// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks2.BackgroundTask kind 2 runs with a native ad's image unit, its image view and a pair.
// Ads are not served here, so it does nothing.
package com.inmobi.media;

import android.widget.ImageView;

public class yj {
    public static void a(Bj unit, ImageView view, kotlin.Pair<?, ?> pair) {
    }
}
