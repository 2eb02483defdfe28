// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the SDK gives when no ad was returned for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
