// Stand-in for the Pangle (PAG) ads SDK, which is not served: called members only; nothing loads, ads answer no fill.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
