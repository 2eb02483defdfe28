// Stand-in for an internal class of the InMobi SDK (not served): the step app.ixmeren.ViewClickDispatcher's
// kind 2 runs on a click. Ads are not served here, so it does nothing.
package com.inmobi.media;

import android.view.View;

public class A3_2 {
    public static void a(A3_2 owner, View view) {
    }

    /** The step lambdas.ActionTask kind 2 runs with a container and an Ao; ads are not served, so it does nothing. */
    public static void a(A3_2 owner, android.view.ViewGroup container, Ao value) {
    }
}
