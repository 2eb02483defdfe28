// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

/** The app's overrides of a video banner's settings; null (or negative) leaves the server's value. */
public class Config {
    public String sourceOverride;
    public String defaultSource;
    public Boolean autoMute;
    public Boolean autoPlay;
    public Boolean allowClose;
    public Boolean hasPause;
    public Boolean allowReplay;
    public float allowCloseDelay = -1f;
    public float point = -1f;
    public float pointP = -1f;
}
