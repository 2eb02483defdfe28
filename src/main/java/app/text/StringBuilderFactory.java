/*
 * Each builder method hands its value to create, which starts a StringBuilder from String.valueOf,
 * so a null value begins the builder with the text "null". normalize and safeString return that
 * same text.
 */
package app.text;

/** Builders started from a value, and null-safe string forms. */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    public static StringBuilder newBuilder(Object value) {
        return create(value);
    }

    public static StringBuilder build(Object value) {
        return create(value);
    }

    public static StringBuilder of(Object value) {
        return create(value);
    }

    public static StringBuilder describe(Object value) {
        return create(value);
    }

    public static String normalize(Object value) {
        return String.valueOf(value);
    }

    public static String safeString(Object value) {
        return String.valueOf(value);
    }

    /**
     * Unlike normalize, this returns an empty string for null, not "null".
     */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
