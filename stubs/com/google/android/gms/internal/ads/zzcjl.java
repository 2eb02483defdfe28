// Stand-in for an internal of Google Mobile Ads (play-services-ads), which no registry serves: the ad's
// web view, with the step the app calls on it. No ad web view loads here.
package com.google.android.gms.internal.ads;

public class zzcjl {
    public void zzI() {
    }
}
