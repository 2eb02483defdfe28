// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// Holds the SDK's service factory (b).
package com.google.android.gms.ads.internal.client;

public final class zzbb {
    public static final zzbb g = new zzbb();
    public final Object b = new Object();
}
