/*
 * Click handler that clears the stats preferences. It also resets StatsReporter's in-memory sent
 * flags and cached suffix so they agree with the emptied store, and then confirms with a short
 * toast.
 */
package app.debug;

import android.view.View;
import android.widget.Toast;

import app.analytics2.StatsReporter;
import ads.request.StringDecoder;

public final class ClearPreferencesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        StatsReporter instance = StatsReporter.INSTANCE;
        instance.getClass();
        StatsReporter.getPrefs().edit().clear().apply();
        StatsReporter.secondSent = false;
        StatsReporter.firstSent = false;
        StatsReporter.cachedSuffix = "";
        Toast.makeText(view.getContext(), StringDecoder.decodeString("1LeC5vqFo5njIA51IW4BbGrl_ouegtfk8IrXisLo4bDUvZU=", "H1gOa7jG"), Toast.LENGTH_SHORT).show();
    }
}
