// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The SDK's log level (b), read before a log line.
package com.google.android.gms.ads.internal.util;

public final class zze {
    public static int b;
}
