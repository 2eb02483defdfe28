package app.support;

import java.util.Map;

import app.analytics2.AnalyticsTracker;

/** Clears the once-only marks of the start funnel's events (AnalyticsTracker), so each is tracked again. */
public final class ResetHandler {
    private ResetHandler() {
    }

    /** The argument is unused (callers hand null). */
    public static void reset(Object unused) {
        for (Map.Entry<String, Boolean> entry : AnalyticsTracker.INSTANCE.getEventsMap().entrySet()) {
            entry.setValue(false);
        }
    }
}
