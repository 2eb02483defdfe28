// Stand-in for an internal of Google Mobile Ads (play-services-ads), which no registry serves: the ad web
// view's listener (app.ads.PdfPreviewCallbacks implements it). No ad web view loads here.
package com.google.android.gms.internal.ads;

public interface zzclh {
    void zza(boolean z, int i, String str, String str2);
}
