// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the offline-ad settings that app.worker.OfflineAdConfig implements (its three accessors only).
package com.google.android.gms.ads.internal.util.client;

public abstract class zzw {
    /** Impressions needed first. */
    public abstract int a();

    /** Clicks needed first. */
    public abstract int b();

    /** Whether the notification flow is on. */
    public abstract boolean c();
}
