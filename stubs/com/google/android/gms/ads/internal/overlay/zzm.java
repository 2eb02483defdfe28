// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the full-screen ad overlay, with only the members the app calls (its activity, its close reason and
// the SDK's constant the download listener reads).
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    public static int w;

    public final Activity a;
    public int v;

    public zzm(Activity activity) {
        this.a = activity;
    }

    /** The overlay's step that DelegatingRunnable kind 0 posts; no overlay shows here. */
    public void P0() {
    }

    /** The overlay's info parcel (app.ads.BlurBackgroundTask reads its options). */
    public AdOverlayInfoParcel b;

    /** The overlay's ad web view (app.ads.PdfPreviewCallbacks tells it when the ad closes). */
    public com.google.android.gms.internal.ads.zzcjl c;
}
