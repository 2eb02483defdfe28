// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The SDK's one client state: its lock (h), its remote ad service (i, made by app.helpers.ChildNode) and the ad inspector's
// close listener (j).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.OnAdInspectorClosedListener;

public final class zzex {
    private static final zzex INSTANCE = new zzex();
    public final Object h = new Object();
    public zzdb i;
    public OnAdInspectorClosedListener j;

    public static zzex c() {
        return INSTANCE;
    }
}
