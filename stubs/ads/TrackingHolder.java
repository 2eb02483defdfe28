// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a banner's or request's trackers: statistics links and VAST tracking events (ads.video.StatHolder's base).
package ads;

import java.util.ArrayList;

import ads.video.AdStatistic;
import tracking.TrackingList;

public class TrackingHolder {
    public final ArrayList<Object> stats = new ArrayList<>();
    public final ArrayList<Object> events = new ArrayList<>();

    public void addStats(ArrayList list) {
        if (list != null) {
            stats.addAll(list);
        }
    }

    /** Takes the other holder's trackers (the duration places timed ones; none is timed here). */
    public void merge(TrackingHolder other, float duration) {
        if (other != null) {
            stats.addAll(other.stats);
            events.addAll(other.events);
        }
    }

    public TrackingList getByType(String type) {
        TrackingList list = new TrackingList();
        for (Object stat : stats) {
            if (stat instanceof AdStatistic && type.equals(((AdStatistic) stat).type)) {
                list.items.add(stat);
            }
        }
        return list;
    }
}
