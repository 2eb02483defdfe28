// Stand-in for a layout helper of the myTarget SDK that the app's copies of the SDK's classes
// (ads.video) call: only the members they use. It holds the screen density the SDK scales its
// images to.
package ads.video;

import android.content.res.Resources;

public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    /** The tracking parameter sent with a card's show (none without the SDK's session). */
    public static String getTrackingParam(android.content.Context context) {
        return null;
    }

    public static int dpToPx(int dp, android.content.Context context) {
        return com.my.target.AdUtils.UiUtils.dpToPx(dp, context);
    }

    public static final class Metrics {
        public static int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

        private Metrics() {
        }
    }
}
