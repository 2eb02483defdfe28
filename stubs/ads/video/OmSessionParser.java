// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// reads a banner's "omdata" on top of its parent's (no measurement SDK runs here: nothing more is read).
package ads.video;

import android.content.Context;

import org.json.JSONObject;

import viewability.OmData;

public class OmSessionParser {
    public OmSessionParser(AdSlotConfig slotConfig, String url, boolean logErrors, Context context) {
    }

    public OmData parse(OmData parent, JSONObject json) {
        return parent != null ? parent : new OmData();
    }
}
