// Stand-in for an internal of the myTarget SDK (com.my.target; not served), under the package the code
// names: called members only. Opens an ad's link; myTarget serves no ad here, so there is none to open.
package links;

import android.content.Context;

public final class UrlLauncher {
    private UrlLauncher() {
    }

    public static void open(String url, Object tracker, Object listener, Object extra, Context context) {
    }
}
