package messaging;

import android.content.Context;

import app.analytics.AnalyticsUtils;

/** Reports a message (an error's text) to analytics under the given event name. */
public final class Messenger {
    private Messenger() {
    }

    public static void send(Context context, String event, String message) {
        AnalyticsUtils.logEventWithParam(context, event, "message", message);
    }
}
