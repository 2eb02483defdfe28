// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the tracker that sends a banner's statistics of one kind ("show", "click") to their links.
// No server is reached here: what is tracked is only counted.
package ads;

import android.content.Context;

import ads.video.StatHolder;

public final class StatsTracker {
    public static int tracked;

    private StatsTracker() {
    }

    public static void track(StatHolder holder, String kind, int count, Context context) {
        if (holder != null) {
            tracked += count;
        }
    }
}
