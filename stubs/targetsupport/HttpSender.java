// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: its
// request sender. Ads are not served: it sends nothing.
package targetsupport;

import android.content.Context;

public final class HttpSender {
    public void send(Context context, String url, String body, Object callback) {
    }
}
