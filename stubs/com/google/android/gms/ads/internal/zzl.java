// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// a full-screen ad's options that app.ads.BlurBackgroundTask reads: blur on (d), its radius (e), the bitmap's key (f).
package com.google.android.gms.ads.internal;

public class zzl {
    public boolean d;
    public float e;
    public int f;
}
