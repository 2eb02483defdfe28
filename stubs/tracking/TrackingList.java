// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the trackers of one type.
package tracking;

import java.util.ArrayList;

public class TrackingList {
    public final ArrayList<Object> items = new ArrayList<>();
}
