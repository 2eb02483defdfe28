// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step app.dispatch3.MergeSupplier
// kind 1 runs with a view. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class yn {
    public static Object a(android.view.View view, xn value) {
        return kotlin.Unit.INSTANCE;
    }
}
