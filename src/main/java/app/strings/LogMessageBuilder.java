package app.strings;

import ads.base.AdTracker;

/**
 * Finishes a message begun in a StringBuilder: appends the value and the closing text.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String build(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** An ad's log id: the builder's "Network@" prefix and the last five characters of the unit id. */
    public static String build(String adId, StringBuilder builder) {
        return builder.append(AdTracker.lastFive(adId)).toString();
    }
}
