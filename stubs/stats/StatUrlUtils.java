// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// readies a statistics link before it is requested (app.callbacks2.TaskRunnable kind 3).
package stats;

import android.webkit.URLUtil;

import java.net.URLDecoder;

public final class StatUrlUtils {
    private StatUrlUtils() {
    }

    /** Nothing to fill in: the stand-in's links carry no macros. */
    public static void prepare(StatItem item) {
    }

    /** The link, URL-decoded when asked, or null when it is not a network URL. */
    public static String getValidUrl(String url, boolean needDecode) {
        try {
            String u = needDecode ? URLDecoder.decode(url, "UTF-8") : url;
            return URLUtil.isNetworkUrl(u) ? u : null;
        } catch (Exception e) {
            return null;
        }
    }
}
