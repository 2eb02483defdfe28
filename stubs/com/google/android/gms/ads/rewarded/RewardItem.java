// Stand-in for play-services-ads' RewardItem (Google Mobile Ads, not served): a reward's type and amount.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
