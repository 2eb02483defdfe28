// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// told of a statistics link that could not be sent (app.callbacks2.TaskRunnable kind 3).
package stats;

public interface StatErrorListener {
    void onError(int level, int code, String message);
}
