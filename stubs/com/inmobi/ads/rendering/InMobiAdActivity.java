// Stand-in for the InMobi SDK's ad activity, which no registry serves: the members that the app's
// back-gesture and touch listeners call. Ads are not served here, so no ad screen opens and it
// consumes nothing.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class InMobiAdActivity extends Activity {
    public static void a(InMobiAdActivity activity) {
    }

    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
