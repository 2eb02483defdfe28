// Stand-in for an internal of the InMobi SDK (not served): called members only. An ad view's click
// handlers; InMobi serves no ad here, so a view never holds one to act on.
package com.inmobi.media;

import android.view.View;

public class ce_2 {
    public static void a(ce_2 ad, View view) {
    }

    public static void b(ce_2 ad, View view) {
    }
}
