// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a link to resolve (app.callbacks2.TaskRunnable kind 4) and who hears the resolved link.
package stats;

public class UrlResolveTask {
    public String url;
    public Callback callback;

    public interface Callback {
        void onResolved(String resolvedUrl);
    }
}
