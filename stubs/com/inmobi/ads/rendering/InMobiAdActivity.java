// Stand-in for the InMobi SDK's full-screen ad activity, which no registry serves: the touch hook
// that app.callbacks3.TouchListener's kind 1 hands a touch to. No InMobi ad shows here, so it
// consumes nothing.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class InMobiAdActivity extends Activity {
    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
