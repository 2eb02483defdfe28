// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

import android.content.Context;

import org.json.JSONObject;

public class ParsingContext {
    public static class Options {
        public int mode;
    }

    public final Options options = new Options();

    public ParsingContext(Config settings, AdSlotConfig slotConfig, Context context) {
    }

    /** The fields every element has: its type, and for inline banners their size. */
    public void parseBase(JSONObject json, BaseElement element) {
        if (element instanceof BannerSettings) {
            BannerSettings banner = (BannerSettings) element;
            banner.type = json.optString("type", banner.type);
            banner.duration = (float) json.optDouble("duration", banner.duration);
        } else if (element instanceof InlineBanner) {
            ((InlineBanner) element).width = json.optInt("width");
            ((InlineBanner) element).height = json.optInt("height");
        }
    }
}
