// Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served): its error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzee {
    public static void zzc(String tag, String message) {
        Log.e(tag, message);
    }
}
