// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a VAST companion given as an iframe or HTML resource.
package ads.video;

public class VideoAdSlot extends BaseComponent {
    public String id;
    public String resource;
    public String label;
}
