// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a native banner's texts and whether it carries a video.
package ads.sdk.banners;

public class NativeBanner {
    public String title;
    public String description;
    public String ctaText;
    public boolean hasVideo;
}
