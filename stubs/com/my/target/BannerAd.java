// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// one banner or carousel card of an ad.
package com.my.target;

public class BannerAd extends ads.video.BaseElement {
}
