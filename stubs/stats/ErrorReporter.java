// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// told of a link that resolved to nothing (app.callbacks2.TaskRunnable kind 4).
package stats;

public interface ErrorReporter {
    void report(int level, int type, int code, String message);
}
