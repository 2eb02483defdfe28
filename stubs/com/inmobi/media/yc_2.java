// Stand-in for an internal class of the InMobi SDK, which no registry serves: the ad web view's touch handler that app.dispatch3.WebTouchListener forwards to; it consumes nothing.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;
public class yc_2 {
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
