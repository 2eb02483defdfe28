// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: hears how a load ends.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
