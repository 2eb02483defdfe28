// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: hears a custom
// event's interstitial (no member is called).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
}
