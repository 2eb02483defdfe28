/*
 * Static helpers that keep no state and join a leading value to a decoded piece. Nearly all
 * three-argument forms call the one private tail, so they return the same result for the same
 * arguments, and a change to tail reaches all of them. Two forms build into a caller's
 * StringBuilder instead.
 */
package app.callbacks2;

import ads.request.StringDecoder;

/**
 * String forms the code calls: each takes a head value and a hidden piece (left as it is, see
 * {@link StringDecoder}) and returns the head followed by that piece, plus a few plain helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * String.valueOf turns a null head into the text "null" rather than throwing, so a null head
     * still gives a string.
     */
    private static String tail(Object head, String str, String key) {
        return String.valueOf(head) + StringDecoder.decode(str, key);
    }

    public static String decode(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String d(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String appendDecoded(Object head, String str, String key) {
        return tail(head, str, key);
    }

    /**
     * Appends to the caller's builder and returns that same builder for further chaining; no
     * String is built here.
     */
    public static StringBuilder appendDecoded(Object value, String str, String key, StringBuilder sb) {
        return sb.append(value).append(StringDecoder.decode(str, key));
    }

    public static String appendAndBuild(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String appendEncoded(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String appendEncodedAndBuild(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String appendKey(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String appendSuffix(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String appendTo(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String buildFileName(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String concatDecoded(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String decodeAndAppend(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String withUnit(Object head, String str, String key) {
        return tail(head, str, key);
    }

    /**
     * Puts the decoded piece before the number, the reverse of the other forms, and returns the
     * builder's whole content, including anything it already held.
     */
    public static String appendInt(String str, String key, StringBuilder sb, int value) {
        return sb.append(StringDecoder.decode(str, key)).append(value).toString();
    }

    public static String concat(Object head, String str, String key) {
        return tail(head, str, key);
    }

    public static String concat(String head, Object value) {
        return head + value;
    }

    /** head, then value, then tail: concat("f(", ", ", a) gives "f(" + a + ", ". */
    public static String concat(String head, String tail, long value) {
        return head + value + tail;
    }

    /**
     * String.replace swaps every literal occurrence, not a regex match: replace("a-b-c", "-", "+")
     * gives "a+b+c".
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /**
     * Compares prefix with the start of text only; a prefix longer than text gives false, and
     * startsWith("Report", "re", true) gives true.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
