// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The SDK's flags that app.worker.SpreadsheetAdapter reads: retry of the signal webview's start
// (zzlg, off) and how many retries (zzlh, none); no server sets them here.
package com.google.android.gms.internal.ads;

public final class zzbhe {
    public static final zzbgv zzlg = new zzbgv(Boolean.FALSE);
    public static final zzbgv zzlh = new zzbgv(0);
}
