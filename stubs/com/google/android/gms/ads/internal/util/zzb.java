// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// a background task of the SDK; its step is zza() (app.ads.BlurBackgroundTask is one).
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    public abstract void zza();
}
