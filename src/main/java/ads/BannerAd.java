package ads;

import com.google.android.gms.ads.BaseAdView;

/** A shown banner: its unit, view, network type and placement (callbacks3.AdCallback reports its paid events). */
public class BannerAd {
    public final String adUnitId;
    public final BaseAdView adView;
    public final String adType;
    public final String placement;

    public BannerAd(String adUnitId, BaseAdView adView, String adType, String placement) {
        this.adUnitId = adUnitId;
        this.adView = adView;
        this.adType = adType;
        this.placement = placement;
    }
}
