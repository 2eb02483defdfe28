// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the Open Measurement verification data of a banner (no measurement SDK runs here).
package viewability;

import java.util.ArrayList;

public class OmData {
    public final ArrayList<Object> verifications = new ArrayList<>();
}
