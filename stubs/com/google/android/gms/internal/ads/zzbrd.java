// Stand-in for an internal interface of Google Mobile Ads (play-services-ads), which no registry
// serves: the receiver of an ad's named events; only the member the app calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzbrd {
    void zze(String eventName, Map params);
}
