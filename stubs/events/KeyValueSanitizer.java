// Stand-in for Crashlytics' KeysMap.sanitizeString (Firebase is not served): a key or value trimmed to maxLength, null kept.
package events;

public final class KeyValueSanitizer {
    public static String sanitize(int maxLength, String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
