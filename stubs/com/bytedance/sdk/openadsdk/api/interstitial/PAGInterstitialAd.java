// Stand-in for the Pangle (PAG) ads SDK, which is not served: called members only; nothing loads, ads answer no fill.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialAd {
}
