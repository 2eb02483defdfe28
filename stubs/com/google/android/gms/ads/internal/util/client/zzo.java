// Stand-in for the internal logger of Google Mobile Ads (play-services-ads), which no registry serves:
// app.helpers.ActionRunnable logs a failed remote call through it.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzo {
    public static void g(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    /** Logs a failed remote call without details (app.util.ReaderDelegate's scale-type step). */
    public static void c() {
        Log.w("Ads", "Remote call failed");
    }

    public static void b(String message) {
        Log.w("Ads", message);
    }

    /** An information line (app.worker.SpreadsheetAdapter: the signal webview started). */
    public static void a(String message) {
        Log.i("Ads", message);
    }
}
