// Stand-in for an internal class of the InMobi SDK, which no registry serves: the steps the app's kind
// hubs (app.ixmeren.DeferredAction kind 6, SwitchRunnable kind 5) run on one of its units. Ads are not
// served here, so each does nothing.
package com.inmobi.media;

public class la_2 {
    public static void a(la_2 unit) {
    }

    public static void e(la_2 unit) {
    }

    /** ActionRunnable kind 6's step on a unit: nothing runs, ads are not served here. */
    public static void b(la_2 unit) {
    }

    /** A step ViewFactory kind 4 runs; ads are not served, so it gives nothing. */
    public static Object d(la_2 owner) {
        return null;
    }

    /** The step app.callbacks3.MultiArgRunnable kind 2 runs with a gi and a context; ads are not served, so it does nothing. */
    public static void a(la_2 unit, gi value, android.content.Context context) {
    }

    /** The step lambdas.ActionTask kind 3 runs with a na_2 and an activity; ads are not served, so it does nothing. */
    public static void a(la_2 unit, na_2 value, android.app.Activity activity) {
    }
}
