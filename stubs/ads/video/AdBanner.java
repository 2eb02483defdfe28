// Stand-in for an internal of the myTarget SDK, which no registry serves: a served banner's settings and image
// (called members only; no banner is served here).
package ads.video;

public class AdBanner extends BaseComponent {
    public BannerSettings videoBanner;
    public String source;
    public int type;
    public String label;
    public media.ImageResource mediaFile;
    public com.my.target.AdChoicesOptions adChoices;
    public boolean directLink;
    public boolean openInBrowser;
    public viewability.OmData omData;
    public BaseComponent companion;
    public image.ImageData imageData;
}
