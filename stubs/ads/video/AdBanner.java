// Stand-in for an internal of the myTarget SDK, which no registry serves: a served banner's settings and image
// (called members only; no banner is served here).
package ads.video;

public class AdBanner {
    public BannerSettings bannerSettings;
    public image.ImageData imageData;
}
