// Stand-in for an internal class of the InMobi SDK, which no registry serves: the ad view's touch handler that app.dispatch3.TouchForwarder forwards to; it consumes nothing.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;
public class Qh {
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
