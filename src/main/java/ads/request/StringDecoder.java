/*
 * Gathers static string helpers under many nested class names. These are decode calls that ignore
 * their key and return the string, builder and concat forms that join a piece and a value, log and
 * event helpers, and a few file and context utilities. Nearly every form runs through decode() and
 * then put(), tail() or addEvent(), so a change to decode() reaches them all. put() and tail()
 * take any target: a StringBuilder is appended to in place and its whole text returned, while
 * anything else is turned into text and joined. No helper keeps state between calls.
 */
package ads.request;

/**
 * The string hider that the code calls under many package names (decode, decodeString, decrypt,
 * AdHelpers.decodeString, ...). It decodes nothing: each call returns its encoded argument as it is.
 */
public final class StringDecoder {
    /**
     * Only static members, so no instance is made.
     */
    private StringDecoder() {
    }

    /**
     * The key is never read, and the same string object comes back, so a null str gives null.
     */
    public static String decode(String str, String key) {
        return str;
    }

    /**
     * The same identity as decode(), under another name.
     */
    public static String decodeString(String str, String key) {
        return str;
    }

    /**
     * Identical to decodeString(); neither argument is changed.
     */
    public static String decodeString2(String str, String key) {
        return str;
    }

    /** A copy of a file's record for a preview list (merge, folder lists), at the same path. */
    public static app.pdffiles.FileItem copyPdfPreviewEntity(app.pdffiles.FileItem item) {
        // Passes the item's own path to PdfHelper.copyWithPath, so the copy points at the same
        // file; a null item throws NullPointerException on item.path.
        return app.data.PdfHelper.copyWithPath(item.path, item);
    }

    /**
     * Returns str untouched; key is unused here too.
     */
    public static String decrypt(String str, String key) {
        return str;
    }

    /** The same calls, under the name AdHelpers that most callers use. */
    public static final class AdHelpers {
        private AdHelpers() {
        }

        /**
         * These nested forms return their argument directly rather than calling the outer
         * decode().
         */
        public static String decodeString(String str, String key) {
            return str;
        }

        public static String decode(String str, String key) {
            return str;
        }

        public static String decrypt(String str, String key) {
            return str;
        }

        /**
         * Another identity alias with the same two-argument shape.
         */
        public static String convert(String str, String key) {
            return str;
        }
    }

    /** The same identity call under the name StringCodec. */
    public static final class StringCodec {
        private StringCodec() {
        }

        /**
         * Plain identity; it matches the outer decode() without calling it.
         */
        public static String decode(String str, String key) {
            return str;
        }

        public static String decodeString(String str, String key) {
            return str;
        }
    }

    /**
     * Concat forms under the name DecodedText: each hidden piece is appended as it is, never
     * decoded.
     */
    public static final class DecodedText {
        private DecodedText() {
        }

        /**
         * Appends the piece as given and then the char, and returns the same builder so calls can
         * chain. Example: sb "a", str "b", c ':' gives "ab:".
         */
        public static StringBuilder appendDecodedChar(String str, String key, StringBuilder sb, char c) {
            return sb.append(decode(str, key)).append(c);
        }

        public static String concat(String str, String key, Object first, Object second) {
            // String.valueOf turns a null first into "null" instead of throwing. Example: first 1,
            // str "-", second 2 gives "1-2".
            return String.valueOf(first) + decode(str, key) + second;
        }

        public static String concatNumber(String str, String key, StringBuilder sb, Object value) {
            // sb is changed in place, and its whole text is returned, not only the part just
            // added.
            return sb.append(decode(str, key)).append(value).toString();
        }
    }

    /** Concat forms and last-element reads under the name StringAppender. */
    public static final class StringAppender {
        private StringAppender() {
        }

        /**
         * Overloaded with the three-argument append below; the first takes a builder, the second
         * only joins text.
         */
        public static StringBuilder append(String str, String key, Object value, StringBuilder sb) {
            return sb.append(decode(str, key)).append(value);
        }

        /**
         * Example: "p", 5, "q" gives "p5q".
         */
        public static String append(String head, long value, String tail) {
            return head + value + tail;
        }

        public static StringBuilder appendDecoded(String str, String key, Object value, StringBuilder sb) {
            return sb.append(decode(str, key)).append(value);
        }

        public static StringBuilder appendPair(String str, String key, Object value, StringBuilder sb) {
            return sb.append(decode(str, key)).append(value);
        }

        public static StringBuilder appendPart(String str, String key, Object value, StringBuilder sb) {
            return sb.append(decode(str, key)).append(value);
        }

        /**
         * Example: a builder holding "size ", value 3 and unit "MB" give "size 3MB".
         */
        public static String appendValue(StringBuilder sb, long value, String unit) {
            return sb.append(value).append(unit).toString();
        }

        public static String concat(String head, Object value, String tail) {
            return head + value + tail;
        }

        /** The element n places from the end (1 is the last one). */
        public static <T> T fromEnd(java.util.List<T> list, int n) {
            // n counts from the end: with [a, b, c], n 1 gives c and n 3 gives a. An n of 0 or
            // more than the size throws IndexOutOfBoundsException.
            return list.get(list.size() - n);
        }

        public static <T> T get(java.util.List<T> list, int n) {
            // Despite the name, it reads from the end like fromEnd() and not by index.
            return fromEnd(list, n);
        }

        public static <T> T getFromEnd(java.util.List<T> list, int n) {
            return fromEnd(list, n);
        }

        public static <T> T peekFromEnd(java.util.List<T> list, int n) {
            return fromEnd(list, n);
        }
    }

    /** Plain string helpers under the name StringsUtil. */
    public static final class StringsUtil {
        private StringsUtil() {
        }

        public static boolean isBlank(CharSequence text) {
            // Null, empty or whitespace-only text counts as blank; trim() drops spaces and control
            // characters at both ends, so " \t" is blank.
            return text == null || text.toString().trim().isEmpty();
        }

        public static String repeat(int count, String text) {
            // A count of zero gives an empty string, and a negative count throws
            // IllegalArgumentException.
            return text.repeat(count);
        }

        public static boolean startsWithPrefix(String text, String prefix, boolean ignoreCase) {
            // With ignoreCase true, "PDF_x" matches the prefix "pdf". A prefix longer than the
            // text gives false rather than throwing.
            return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
        }

        /** Replaces prefix at the start of text with replacement; other text is returned as is. */
        public static String replacePrefix(String text, String prefix, String replacement) {
            // Example: "tmp/a.pdf" with prefix "tmp/" and replacement "doc/" gives "doc/a.pdf".
            // The match is case-sensitive.
            return text.startsWith(prefix) ? replacement + text.substring(prefix.length()) : text;
        }
    }

    /** Concat forms under the name StringHelper. */
    public static final class StringHelper {
        private StringHelper() {
        }

        public static String appendEncoded(Object value, String str, String key) {
            // The value comes first and then the piece: 3 and " pages" give "3 pages".
            return value + decode(str, key);
        }

        public static String appendNumber(StringBuilder sb, String text, int value) {
            return sb.append(text).append(value).toString();
        }

        public static void appendPair(int first, int second, String label, String label2, StringBuilder sb) {
            // Writes into sb and returns nothing. Example: first 2, second 5, label "page ",
            // label2 " of " adds "page 2 of 5".
            sb.append(label).append(first).append(label2).append(second);
        }

        public static String concat(Object first, Object second) {
            return String.valueOf(first) + second;
        }

        public static String decodeAndAppend(String str, String key, Object value, StringBuilder sb) {
            return sb.append(decode(str, key)).append(value).toString();
        }

        public static String join(String str, String key, Object value, StringBuilder sb) {
            return sb.append(decode(str, key)).append(value).toString();
        }

        public static RuntimeException exception(int code, String message) {
            // The code is dropped and only the message reaches the exception, which is returned to
            // the caller, not thrown.
            return new RuntimeException(message);
        }
    }

    /** Builder and concat forms under the name TextFormatter: a value, then its hidden label. */
    public static final class TextFormatter {
        private TextFormatter() {
        }

        public static StringBuilder appendDecoded(Object value, String str, String key, StringBuilder sb) {
            // The order is the reverse of the StringAppender forms: the value goes first, then the
            // piece.
            return sb.append(value).append(decode(str, key));
        }

        public static StringBuilder appendFormatted(Object value, String str, String key, StringBuilder sb) {
            return sb.append(value).append(decode(str, key));
        }

        public static StringBuilder appendLabeled(Object value, String str, String key, StringBuilder sb) {
            return sb.append(value).append(decode(str, key));
        }

        public static StringBuilder appendValueLabel(Object value, String str, String key, StringBuilder sb) {
            return sb.append(value).append(decode(str, key));
        }

        public static StringBuilder appendWithDecoded(Object value, String str, String key, StringBuilder sb) {
            return sb.append(value).append(decode(str, key));
        }

        public static StringBuilder builderOf(String text) {
            // A null text starts the builder as "null" instead of throwing.
            return new StringBuilder(String.valueOf(text));
        }

        public static StringBuilder newBuilder(String text) {
            return builderOf(text);
        }

        public static StringBuilder format(String text) {
            return builderOf(text);
        }

        public static String normalize(String text) {
            return String.valueOf(text);
        }

        public static String g(Object value) {
            return String.valueOf(value);
        }

        public static int capacityFor(int fixed, int length, String text) {
            // Adds up lengths for a builder capacity; a null text counts as 4, the length of
            // "null".
            return fixed + length + String.valueOf(text).length();
        }

        public static <T> T getFromEnd(int n, java.util.List<T> list) {
            // The same end-based read as StringAppender.fromEnd, with the arguments swapped.
            return list.get(list.size() - n);
        }
    }

    /**
     * The concat forms below append a hidden piece (as it is) and a value to a builder, or join
     * them to a plain value when no builder is given, and return the text.
     */
    static String put(Object target, String piece, Object value) {
        // Example: a builder holding "x=" with piece ":" and value 1 becomes "x=:1" and that text
        // is returned. Any other target, null included, is turned into text with String.valueOf
        // and joined, so the caller's object is left as it was.
        if (target instanceof StringBuilder) {
            return ((StringBuilder) target).append(piece).append(value).toString();
        }
        return String.valueOf(target) + piece + value;
    }

    static String tail(Object target, String piece) {
        // Works like put() without a value: only the piece is added.
        if (target instanceof StringBuilder) {
            return ((StringBuilder) target).append(piece).toString();
        }
        return String.valueOf(target) + piece;
    }

    /**
     * Builder forms that differ only in name and argument order. appendAndBuild ends the text with
     * the piece, while the others add the piece and then the value.
     */
    public static final class BuilderHelper {
        private BuilderHelper() {
        }

        public static String appendAndBuild(Object builder, String str, String key) {
            return tail(builder, decode(str, key));
        }

        public static String appendDecoded(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendDetail(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendFlag(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendLabelBoolean(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }
    }

    /**
     * Pairs a decode alias with a lookup of the hosting activity.
     */
    public static final class ContextHelper {
        private ContextHelper() {
        }

        public static String decryptValue(String str, String key) {
            return decode(str, key);
        }

        /** The activity a context is, or wraps; null when there is none. */
        public static android.app.Activity findActivity(android.content.Context context) {
            // The Activity check sits inside the loop because an Activity is itself a
            // ContextWrapper. An application context unwraps to a base that is not a wrapper, so
            // it ends in null.
            while (context instanceof android.content.ContextWrapper) {
                if (context instanceof android.app.Activity) {
                    return (android.app.Activity) context;
                }
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            // A null context or a plain Context that is not a wrapper skips the loop and also
            // gives null.
            return null;
        }
    }

    public static final class EventContextCodec {
        private EventContextCodec() {
        }

        public static String appendDecoded(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }

        public static String concatIntString(Object value, String text) {
            // The text comes first and then the value: "p" and 7 give "p7".
            return text + value;
        }

        /** start plus span scaled by ratio, rounded. */
        public static int roundScale(int start, int span, float ratio) {
            // Example: start 10, span 50, ratio 0.25 gives 10 + round(12.5) = 10 + 13 = 23.
            return start + Math.round(span * ratio);
        }
    }

    public static final class TextAppender {
        private TextAppender() {
        }

        /**
         * Overloaded: the three-argument form ends with the piece, and the four-argument form adds
         * a value after it.
         */
        public static String appendDecoded(Object builder, String str, String key) {
            return tail(builder, decode(str, key));
        }

        public static String appendDecoded(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendFlag(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class QuoteHook {
        private QuoteHook() {
        }

        /**
         * QuoteHook has no decode of its own, so this call reaches the outer decode().
         */
        public static String decodeString(String str, String key) {
            return decode(str, key);
        }
    }

    public static final class EncodedStrings {
        private EncodedStrings() {
        }

        public static String decode(String str, String key) {
            // The outer class is named here because a bare decode(str, key) inside EncodedStrings
            // would call this same method and recurse without end.
            return StringDecoder.decode(str, key);
        }
    }

    public static final class NumberAppender {
        private NumberAppender() {
        }

        public static String appendWithNumber(String str, String key, Object builder, Object value) {
            // The builder or plain value comes third and the value fourth, as in most of the put()
            // forms below.
            return put(builder, decode(str, key), value);
        }
    }

    public static final class LabelJoiner {
        private LabelJoiner() {
        }

        /**
         * Here the value comes before the target, the reverse of NumberAppender.
         */
        public static String join(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class TextJoiner {
        private TextJoiner() {
        }

        public static String joinDecoded(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String decodeAndJoin(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class CharAppender {
        private CharAppender() {
        }

        public static String appendDecodedChar(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendWithChar(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class SafeLauncher {
        private SafeLauncher() {
        }

        /**
         * Despite the name, it only joins the piece and value through put(); nothing is copied or
         * launched.
         */
        public static String copyText(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class LabelAppender {
        private LabelAppender() {
        }

        /**
         * The target and value come first and the encoded pair last, but the output order is still
         * the piece and then the value.
         */
        public static String appendWithLabel(Object builder, Object value, String str, String key) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class FormatUtils {
        private FormatUtils() {
        }

        public static String appendFlag(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class FlagAppender {
        private FlagAppender() {
        }

        public static String appendLabelFlag(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class StringBuilderUtils {
        private StringBuilderUtils() {
        }

        /**
         * Both methods here are the same tail() call under two names.
         */
        public static String appendAndBuild(Object builder, String str, String key) {
            return tail(builder, decode(str, key));
        }

        public static String appendDecoded(Object builder, String str, String key) {
            return tail(builder, decode(str, key));
        }

        /**
         * The value is added after the piece, whatever the argument order.
         */
        public static String appendValue(Object builder, Object value, String str, String key) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class PathAppender {
        private PathAppender() {
        }

        public static String appendDecodedPath(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class NameFormatter {
        private NameFormatter() {
        }

        public static String appendEncodedWithSuffix(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }

        public static String format(Object value) {
            // A null value gives "null".
            return String.valueOf(value);
        }
    }

    public static final class DecodedJoiner {
        private DecodedJoiner() {
        }

        public static String appendDecodedAndBuild(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class DecodeHelper {
        private DecodeHelper() {
        }

        public static String appendDecoded(String str, String key, Object value, Object builder) {
            return put(builder, decode(str, key), value);
        }
    }

    public static final class BuilderFinisher {
        private BuilderFinisher() {
        }

        /**
         * The builder is finished with the piece as its last part.
         */
        public static String appendDecodedAndBuild(Object builder, String str, String key) {
            return tail(builder, decode(str, key));
        }
    }

    /** A hidden event name goes into a list of events, or to the log for any other target. */
    @SuppressWarnings("unchecked")
    static void addEvent(String piece, Object target) {
        // Any Collection receives the piece, so an unmodifiable one throws
        // UnsupportedOperationException. A null or other target goes to the log instead.
        if (target instanceof java.util.Collection) {
            ((java.util.Collection<Object>) target).add(piece);
        } else {
            // Logged at info level under the fixed tag "Event".
            android.util.Log.i("Event", piece);
        }
    }

    public static final class LogBuilder {
        private LogBuilder() {
        }

        /**
         * Each LogBuilder append form is the same put() call; the type in its name is not checked.
         */
        public static String appendBoolean(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendDecoded(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendDecodedInt(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendEncoded(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendLabelInt(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendWithCount(String str, String key, Object builder, Object value) {
            return put(builder, decode(str, key), value);
        }

        public static String appendField(Object builder, Object value, String str, String key) {
            return put(builder, decode(str, key), value);
        }

        public static String appendIntLabel(Object builder, Object value, String str, String key) {
            return put(builder, decode(str, key), value);
        }

        public static void log(String str, String key, Object target) {
            // The target decides where the piece goes: a list or the log.
            addEvent(decode(str, key), target);
        }

        public static void logDecoded(String str, String key, Object target) {
            addEvent(decode(str, key), target);
        }

        public static void logEncoded(String str, String key, Object target) {
            addEvent(decode(str, key), target);
        }

        public static void record(String str, String key, Object target) {
            addEvent(decode(str, key), target);
        }
    }

    public static final class EventLogHelper {
        private EventLogHelper() {
        }

        /**
         * The same routing as LogBuilder.log().
         */
        public static void log(String str, String key, Object target) {
            addEvent(decode(str, key), target);
        }
    }

    /** Log lines whose text is a hidden piece and a tag. */
    public static final class MessageFormatter {
        private MessageFormatter() {
        }

        public static String format(Object first, String text, String text2, Object second, String text3) {
            // The text pieces frame the two values. Example: text "(", first 1, text2 ",", second
            // 2, text3 ")" gives "(1,2)".
            return text + first + text2 + second + text3;
        }

        public static void formatAndLog(String str, String key, Object logger, Object tag) {
            // logger is not read. The tag is turned into text, so a null tag logs under "null".
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        public static void log(String str, String key, Object logger, Object tag) {
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        public static void logDecoded(String str, String key, Object logger, Object tag) {
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        public static void logError(String str, String key, Object logger, Object tag) {
            // The same as log() but at error level.
            android.util.Log.e(String.valueOf(tag), decode(str, key));
        }

        public static void trace(String str, String key, Object logger, Object tag) {
            // The same as log() but at debug level, which builds may filter out.
            android.util.Log.d(String.valueOf(tag), decode(str, key));
        }
    }

    /** The ad managers' log lines: the hidden text, logged under the manager's tag. */
    public static final class AdLogHelper {
        private AdLogHelper() {
        }

        public static void log(String str, String key, Object logger, Object tag) {
            // These logging forms differ only in name; only logDebug uses a lower level.
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        public static void logDebug(String str, String key, Object logger, Object tag) {
            android.util.Log.d(String.valueOf(tag), decode(str, key));
        }

        public static void logDecoded(String str, String key, Object logger, Object tag) {
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        public static void logEvent(String str, String key, Object logger, Object tag) {
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        public static void logTagged(String str, String key, Object logger, Object tag) {
            android.util.Log.i(String.valueOf(tag), decode(str, key));
        }

        /** builder + tag + suffix, to the app's log. */
        public static void log(StringBuilder builder, String tag, String suffix, logging.Logger logger) {
            // What is appended and where it is written are decided in LogHelper.appendAndLog.
            logging.LogHelper.appendAndLog(builder, tag, suffix, logger);
        }

        public static void logTagged(StringBuilder builder, String tag, String suffix, logging.Logger logger) {
            // An alias of the builder form of log(), not of the string-key logTagged above.
            log(builder, tag, suffix, logger);
        }
    }

    /** The name a file is shown under in its menus: its display name, else its file name. */
    public static String getDisplayName(app.pdffiles.FileItem item) {
        // The fallback from display name to file name is left to FileItem.loadDisplayName().
        return item.loadDisplayName();
    }

    /** A file's shown name with its extension (AdHelpers.buildAdPath), as the file rows call it. */
    public static String buildAdPath(app.pdffiles.FileItem item) {
        // This calls the top-level ads.request.AdHelpers class, not the nested
        // StringDecoder.AdHelpers, which has no buildAdPath.
        return ads.request.AdHelpers.buildAdPath(item);
    }
}
