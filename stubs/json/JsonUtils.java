// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package json;

import android.graphics.Color;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The colour written under the key ("#RRGGBB"), or the fallback when it is missing or bad. */
    public static int optColor(JSONObject json, String key, int fallback) {
        String value = json.optString(key);
        try {
            return value.isEmpty() ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
