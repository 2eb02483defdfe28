// Stand-in for an internal class of the InMobi SDK (not served): the step app.callbacks2.DispatchRunnable
// kind 5 runs with a loaded image. Ads are not served here, so it does nothing.
package com.inmobi.media;

import android.graphics.Bitmap;

public class qj {
    public static void a(Hj owner, Bitmap bitmap) {
    }
}
