// Stand-in for an internal class of the myTarget SDK, which no registry serves: one ad slot's format,
// id and whether mediation may answer it.
package ads.video;

public class AdSlotConfig {
    public String format;
    public String slotId;
    public boolean mediationEnabled;
    public String serviceId;
    /** The wanted video height, in pixels. */
    public int quality;
}
