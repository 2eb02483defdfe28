// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

/** A companion banner of a video banner. */
public class InlineBanner extends BaseElement {
    public int width;
    public int height;
    public String staticResource;
    public String htmlResource;
    public String id;
    public String resource;
    public String label;
}
