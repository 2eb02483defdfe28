// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: why the ad inspector closed.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message, String domain, AdError cause) {
        super(code, message);
    }
}
