// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a VAST TrackingEvents entry: its event and link.
package ads.video;

public class TrackingEvent {
    public String type;
    public String url;
}
