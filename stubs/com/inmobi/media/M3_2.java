// Stand-in for an internal of the InMobi SDK (not served): called members only; a view of its ad
// whose click step a() runs on the clicked view. Ads are not served here: the step does nothing.
package com.inmobi.media;

import android.view.View;

public class M3_2 {
    public static void a(M3_2 owner, View view) {
    }
}
