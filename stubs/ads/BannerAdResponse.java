// Stand-in for an internal class of the myTarget SDK, which no registry serves: the parsed answer for a
// standard banner slot (its banner, or its mediation chain).
package ads;

import ads.video.AdResponse;
import ads.video.MediationAd;

public class BannerAdResponse extends AdResponse {
    public AdBanner banner;
    public MediationAd mediationAd;
    public boolean hasAdditionalAds;
}
