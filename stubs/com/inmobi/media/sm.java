// Stand-in for an internal of the InMobi SDK (not served): called members only. The click handler
// of an ad view (tm); InMobi serves no ad here, so there is nothing to act on.
package com.inmobi.media;

import android.view.View;

public final class sm {
    private sm() {
    }

    public static void a(tm adView, View view) {
    }
}
