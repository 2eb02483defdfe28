package CrashReporting;

import app.style.AttributeMap;
import app.style.ElementData;

/** Text tests of the page view: punctuation, blank text, and whether a run sets its font size. */
public final class ContinuationUtil {
    private ContinuationUtil() {
    }

    public static boolean isPunctuation(char c) {
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    public static boolean isBlankText(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Text a style can be read from: any text. */
    public static boolean accepts(String text) {
        return text != null && !text.isEmpty();
    }

    /** Text a style can be read from strictly: text with a visible character. */
    public static boolean acceptsStrict(String text) {
        return !isBlankText(text);
    }

    /** Whether the element sets its own font size (key 1). */
    public static boolean hasFontSize(ElementData data) {
        return data instanceof AttributeMap && ((AttributeMap) data).getAttributeValue((short) 1, false) != Integer.MIN_VALUE;
    }
}
