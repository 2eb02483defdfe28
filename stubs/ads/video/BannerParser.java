// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// reads one standard or MRAID banner of an answer (the SDK's banner reader: none is read here).
package ads.video;

import android.content.Context;

import org.json.JSONObject;

import filter.FilterSelectListener;

public class BannerParser {
    public BannerParser(AdRequestConfig requestConfig, AdSlotConfig slotConfig, Context context) {
    }

    public BaseComponent parse(JSONObject json, String mraidJs, FilterSelectListener listener) {
        return null;
    }
}
