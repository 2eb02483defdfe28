// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the SDK's holder of shared services; only the member the app calls, the reporter of SDK faults
// (written to the log here).
package com.google.android.gms.ads.internal;

import android.util.Log;

public class zzt {
    public static final zzt D = new zzt();

    public final Reporter h = new Reporter();

    /** The debug-gesture menu, opened for an ad view's context (no ad shows here: nothing opens). */
    public final DebugMenu o = new DebugMenu();

    public static final class DebugMenu {
        public void a(android.content.Context context) {
        }
    }

    public static final class Reporter {
        public void zzg(Throwable error, String where) {
            Log.w("Ads", where, error);
        }
    }

    /** The SDK's bitmaps by key (app.ads.BlurBackgroundTask). */
    public final com.google.android.gms.ads.internal.util.zzbr x = new com.google.android.gms.ads.internal.util.zzbr();
}
