package app.strings;

/**
 * Finishes a message begun in a StringBuilder: appends the value and the closing text.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String build(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
