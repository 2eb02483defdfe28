/*
 * Reads a per-id count from a JSON config and wraps a positive count in a LoadingDialog. The
 * config comes from the in-memory pending result when there is one, and from stored preferences
 * otherwise. Subclasses supply how an ad is shown and whether it is ready.
 */
package ads.base;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;
import app.update.ItemStore;
import app.update.LoadingDialog;

public abstract class AdLoader extends AdTracker {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * When this is non-null and its pendingResult is non-empty, it is used instead of preferences.
     * It is also handed to every dialog this class creates.
     */
    public ItemStore config = null;
    
    /**
     * Returns null for an empty id, missing config data, a count of zero or less, or any
     * JSONException. Example: column "a" holding {"x":3} with id "x" gives count 3 and a dialog;
     * an id missing from that object gives 0 and null.
     */
    public final LoadingDialog getAdConfig(Activity context, String id, String column, String extraKey) {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(id)) {
                String jsonString = null;
                // pendingResult is cast to String here, so it must hold a String. If the named
                // column is not a JSON object, getJSONObject throws, and the catch below leaves
                // count at 0.
                if (config != null && !TextUtils.isEmpty((String)config.pendingResult)) {
                    JSONObject jsonObject = new JSONObject((String) config.pendingResult);
                    jsonObject = jsonObject.getJSONObject(column);
                    jsonString = jsonObject.toString();
                } else {
                    // The preference lookup passes extraKey when it is non-empty and null
                    // otherwise.
                    if (!TextUtils.isEmpty(extraKey)) {
                        jsonString = PrefsHelper.getConfigString(context, extraKey, column);
                    } else {
                        jsonString = PrefsHelper.getConfigString(context, null, column);
                    }
                }

                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optInt falls back to 0 when the id is absent, so a missing entry ends the
                    // same way as a zero count.
                    count = jsonObject.optInt(id, 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (count > 0) {
            return new LoadingDialog(context, count, config);
        }
        return null;
    }

    public abstract void show(Activity context, final ResultCallback listener);

    public abstract boolean isReady();
}
