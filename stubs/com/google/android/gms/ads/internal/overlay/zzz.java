// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// an ad overlay that forwards its events to the ad's event handler; only the member the app calls.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzbrd;

public class zzz {
    public zzbrd c;
}
