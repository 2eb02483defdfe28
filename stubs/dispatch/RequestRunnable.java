// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// hands a resolved link to its task's callback on the main thread (app.callbacks2.TaskRunnable kind 4).
package dispatch;

import stats.UrlResolveTask;

public final class RequestRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public RequestRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        UrlResolveTask task = (UrlResolveTask) target;
        if (task.callback != null) {
            task.callback.onResolved((String) value);
        }
    }
}
