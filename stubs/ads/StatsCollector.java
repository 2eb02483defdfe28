// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// an element's diagnostic counters (the SDK's stats batcher: nothing is sent here).
package ads;

public class StatsCollector {
    public void track(int stage, int code) {
    }

    public void trackResult(int stage, int result, int code, String reason) {
    }
}
