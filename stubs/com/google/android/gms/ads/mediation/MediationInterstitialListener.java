// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: a mediation
// adapter's interstitial listener (no member is called).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
