// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a background step on the app context (kind 0: the SDK's device-state refresh; nothing is kept here).
package ads;

import android.content.Context;

public class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
