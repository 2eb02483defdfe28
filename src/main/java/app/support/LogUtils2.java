package app.support;

import CrashReporting.Analytics;
import app.data2.ReaderSettings;
import ads.request.StringDecoder;
import ads.request.StringDecoder.TextFormatter;

public final class LogUtils2 {

    public static final String TAG = StringDecoder.decodeString("", "");

    // Reads a field of each class so that their static initializers run.
    public static void warmUp() {
        String base = Constants.configValue;
        ReaderSettings readerSettings = ReaderSettings.INSTANCE;
    }

    public static void log(String message) {
        if (message != null) {
            logTagged(TAG, message);
        }
    }

    public static void logError(String message) {
        log(message);
    }

    public static void logTagged(String tag, String message) {
        if (tag != null && message != null) {
            LogHelper.logInfo(TextFormatter.builderOf(tag).append(StringDecoder.decodeString("", "")).append(message).toString());
            Analytics analytics = Analytics.getInstance();
            StringBuilder builder = TextFormatter.builderOf(tag).append(StringDecoder.decodeString("", ""));
            builder.append(message);
            analytics.logEvent(builder.toString());
        }
    }

    /** Logs that a step was cancelled (the bin's empty prompt). */
    public static void logCancelEvent(android.content.Context context, String category, String action) {
        app.analytics2.TrackingHelper.logIfValid(context, category, action);
    }
}
