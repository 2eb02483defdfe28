// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.dispatch3.MergePdfExceptionTask's kind 0 calls. Ads are not served here, so it gives nothing.
package com.inmobi.media;

import android.content.Context;

public class q_2 {
    public static Object a(Context context, k_2 config) {
        return null;
    }
}
