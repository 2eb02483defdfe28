// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// What the signal webview's start gives back when it succeeds (no member is read).
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzbj {
}
