// Stand-in for an internal class of the InMobi SDK, which no registry serves: the members that
// app.dispatch3.MergePdfExceptionTask's kind 0 and app.dispatch3.LongResultFunction's kind 0 call.
// Ads are not served here, so it gives nothing.
package com.inmobi.media;

import android.content.Context;

public class q_2 {
    public static Object a(Context context, k_2 config) {
        return null;
    }

    public static Object a(long value, I2_2 event) {
        return null;
    }

    /** A step IndexedLambda kind 8 runs; ads are not served, so it gives nothing. */
    public static Object a(Context context) {
        return null;
    }
}
