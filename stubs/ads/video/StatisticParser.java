// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticParser {
    public StatisticParser(Config settings, AdSlotConfig slotConfig, Context context) {
    }

    /** One "serviceStatistics" entry: its type and link (null without a type). */
    public AdStatistic parseStatistic(JSONObject json, float duration, Placement placement) {
        String type = json.optString("type", null);
        return type == null ? null : new AdStatistic(type, json.optString("url"));
    }

    public void parseStatistics(StatHolder holder, JSONObject json, String slotId, float duration, Placement placement) {
        parse(holder, json, slotId, duration, placement);
    }

    /** Puts the names of the answer's "statistics" entries into the holder. */
    public void parse(StatHolder holder, JSONObject json, String slotId, float duration, Placement placement) {
        JSONArray stats = json.optJSONArray("statistics");
        for (int i = 0; stats != null && i < stats.length(); i++) {
            JSONObject stat = stats.optJSONObject(i);
            if (stat != null) {
                holder.stats.add(stat.optString("type"));
            }
        }
    }
}
