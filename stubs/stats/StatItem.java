// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// one statistics link of a banner (app.callbacks2.TaskRunnable kind 3 requests each).
package stats;

public class StatItem {
    public String statUrl;
    public boolean needDecode;
    public String statType;
}
