// Stand-in for an internal class of the myTarget SDK, which no registry serves: reads a banner's common
// fields from the server's JSON. Only the members the app's copies of the SDK's parsers call.
package ads;

import android.content.Context;

import org.json.JSONObject;

import ads.video.AdRequestConfig;
import ads.video.AdSlotConfig;
import ads.video.Placement;
import filter.FilterSelectListener;

public class BannerFieldParser {
    public BannerFieldParser(AdRequestConfig configuration, AdSlotConfig slotConfig, Context context) {
    }

    /** The banner's id and type, as the server names them. */
    public void parseFields(JSONObject json, AdBanner banner) {
        banner.id = json.optString("bannerID", banner.id);
        banner.type = json.optString("type", banner.type);
    }

    /** The banner's HTML, or null when the answer has none. */
    public static String parseSource(JSONObject json, FilterSelectListener target, Placement placement) {
        String source = json.optString("source", null);
        return source == null || source.isEmpty() ? null : source;
    }

    /** The source with the MRAID script put in front of it. */
    public static String injectMraid(String mraidJs, String source) {
        return "<script>" + mraidJs + "</script>" + source;
    }
}
