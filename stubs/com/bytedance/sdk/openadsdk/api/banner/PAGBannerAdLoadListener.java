// Stand-in for the Pangle (PAG) ads SDK, which is not served: called members only; nothing loads, ads answer no fill.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
