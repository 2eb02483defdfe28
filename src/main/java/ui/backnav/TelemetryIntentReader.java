package ui.backnav;

import android.content.Intent;

import com.inmobi.media.ab_2;

public final class TelemetryIntentReader {
    public static Object getTelemetryControlInfo(Intent intent) {
        return intent.getParcelableExtra("lpTelemetryControlInfo", ab_2.class);
    }
}
