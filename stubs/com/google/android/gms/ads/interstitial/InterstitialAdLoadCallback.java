// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: hears how an
// interstitial load ends.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
