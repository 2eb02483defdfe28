// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the pinger that app.worker.SdkInitThread sends a URL through. Ad servers are not reached here: the
// ping is refused and nothing is sent.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public class zzu {
    public zzu(Context context, String userAgent) {
    }

    /** Sends no ping. */
    public void a(String url, String tag) {
    }
}
