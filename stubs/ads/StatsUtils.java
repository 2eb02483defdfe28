// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// sends a section's tracking events: StatsTracker under the name NativeAdEngine uses (no server: only counted).
package ads;

import android.content.Context;

public final class StatsUtils {
    private StatsUtils() {
    }

    public static void trackEvent(AdSection section, String event, int count, Context context) {
        StatsTracker.track(section, event, count, context);
    }

    public static void trackParam(AdSection section, String param, Context context) {
    }
}
