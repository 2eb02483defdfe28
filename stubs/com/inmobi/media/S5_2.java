// Stand-in for an internal view class of the InMobi SDK, which no registry serves: the touch hook
// that app.listeners2.TouchListener's kind 1 hands a touch to. No InMobi ad shows here, so it
// consumes nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class S5_2 {
    public static boolean c(S5_2 target, View view, MotionEvent event) {
        return false;
    }

    /** The hooks that the password dialog's touch listeners (kind 0) hand a touch to. */
    public static boolean a(S5_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(S5_2 target, View view, MotionEvent event) {
        return false;
    }

    /** The touch hook that app.dispatch3.GestureTouchListener's kind 0 hands a touch to. */
    public static boolean b(S5_2 target, View view, MotionEvent event) {
        return false;
    }
}
