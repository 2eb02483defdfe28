package app.analytics;

import android.content.Context;

/** Sends a named event with no parameters to analytics; the daily-use ("DAU") event goes through sendOnce. */
public final class EventSender {
    /** When the DAU event was last sent, -1 before the first. */
    public static long lastDauTime = -1L;

    private EventSender() {
    }

    public static void send(Context context, String event) {
        AnalyticsUtils.logEvent(context, event, null, true);
    }

    /** Sends the event without the DAU follow-up; true when it was handed on. */
    public static boolean sendOnce(Context context, String event) {
        if (context == null) {
            return false;
        }
        AnalyticsUtils.logEvent(context, event, null, false);
        return true;
    }

    /** First start (no settings server yet): the DAU event counts from scratch. */
    public static void initialize(Context context) {
        lastDauTime = -1L;
    }
}
