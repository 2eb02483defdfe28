// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the base of a banner or card element: its display mode and its statistics.
package ads.video;

public abstract class BaseElement {
    public ads.StatsCollector statsCollector = new ads.StatsCollector();
    public int mode;
    public String type;
    public StatHolder statHolder = new StatHolder(null);
}
