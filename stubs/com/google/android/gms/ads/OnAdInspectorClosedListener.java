// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: hears the ad inspector close.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
