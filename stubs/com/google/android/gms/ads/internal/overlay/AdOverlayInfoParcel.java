// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// only the member the app calls, the objects of the open ad overlays by their key.
package com.google.android.gms.ads.internal.overlay;

import java.util.concurrent.ConcurrentHashMap;

public class AdOverlayInfoParcel {
    public static final ConcurrentHashMap<Long, Object> z = new ConcurrentHashMap<>();

    /** The ad's options (app.ads.BlurBackgroundTask reads them). */
    public com.google.android.gms.ads.internal.zzl o;
}
