// Stand-in for an internal class of the myTarget SDK used by the app's copies of its classes
// (ads.video): the tracking statistics of a slot or banner, of one scope.
package ads.video;

import java.util.ArrayList;

public class StatHolder extends ads.TrackingHolder {
    public final StatScope scope;

    public StatHolder(StatScope scope) {
        this.scope = scope;
    }

    /** Whether a statistic of that name was parsed. */
    public boolean hasStat(String name) {
        return stats.contains(name);
    }
}
