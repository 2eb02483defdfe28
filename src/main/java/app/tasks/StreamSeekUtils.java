/*
 * Finds where a saved edit should land in a document stream. hasVisibleText tells whether a string
 * holds any printable character. findSeekPosition takes the task's selectStartOffset and the
 * stream length and returns a position: the offset itself when it is in range, a clamped value, 0
 * for a very short stream, or -1 when either input is null or the operation type is not handled.
 * The result depends on operationType, with 16384 and 16385 treated differently.
 */
package app.tasks;

import app.save.WordSaveBean;
import app.style.Document2;
import ads.request.StringDecoder.StringHelper;

import app.config.DebugConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class StreamSeekUtils {
    /**
     * Checks whether the string has any character that is neither whitespace nor a control character.
     */
    public static boolean hasVisibleText(String text) {
        // Null or empty text gives false. For example, " \t\n" gives false and " a" gives true,
        // because 'a' is neither whitespace nor a control character.
        if (text != null && !text.isEmpty()) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!Character.isWhitespace(c) && !Character.isISOControl(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the seek offset of the task within the document, or -1 when it can't be resolved.
     */
    public static long findSeekPosition(WordSaveBean task, Document2 streamer) {
        // A null task or null stream gives -1 at once.
        if (task != null && streamer != null) {
            if (DebugConfig.isEnabled()) {
                try {
                    streamer.getLength();
                } catch (Throwable e) {
                }
            }
            long selectStart = task.selectStartOffset;
            int direct;
            // Fast path: an offset in [0, length) is returned unchanged unless the type is 16385.
            // For example, length 100 with offset 40 and type 16384 gives 40.
            if (selectStart >= 0L && selectStart < streamer.getLength()) {
                if (task.operationType != 16385) {
                    direct = 1;
                } else {
                    Set<String> debugTags = DebugConfig.enabledTags;
                    direct = 0;
                }
            } else {
                direct = 0;
            }
            if (direct != 0) {
                Set<String> debugTags = DebugConfig.enabledTags;
                return selectStart;
            }
            Set<String> debugTags = DebugConfig.enabledTags;
            long offset = task.selectStartOffset;
            long length = streamer.getLength();
            // Both checks receive null, so both flags come out false, and the type-16385 path
            // below continues with those values.
            boolean firstHasText = hasVisibleText(null);
            boolean secondHasText = hasVisibleText(null);
            DebugConfig.isEnabled();
            long result;
            if (task.operationType == 16385) {
                if (offset >= 0L && offset <= length) {
                    if (firstHasText && secondHasText) {
                        StringHelper.concat(null, null);
                        throw null;
                    }
                    Set<String> rangeTags = DebugConfig.enabledTags;
                }
                if (!firstHasText && !secondHasText) {
                    // For type 16385 the offset may equal the length (inclusive bound), unlike the
                    // fast path. For example, length 100 with offset 100 gives 100.
                    if (offset >= 0L && offset <= length) {
                        return offset;
                    }
                    // A stream of at most 10 characters sends an out-of-range offset to 0. For
                    // example, length 8 with offset -3 gives 0.
                    if (length == 0L || length <= 10L) {
                        return 0L;
                    }
                }
                if (firstHasText && secondHasText) {
                    String pattern = StringHelper.concat(null, null);
                    // The search window is the offset plus or minus 50, clipped to [0, length].
                    // For example, offset 30 with length 60 searches from 0 to 60.
                    long start = Math.max(0L, offset - 50L);
                    long end = Math.min(length, offset + 50L);
                    ArrayList list = new ArrayList<>();
                    for (; start <= end - pattern.length(); start += 1L) {
                        try {
                            if (streamer.getText(start, pattern.length() + start).equals(pattern)) {
                                throw null;
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (!list.isEmpty()) {
                        Collections.sort(list, new RangeStartComparator());
                        result = ((long[]) list.get(0))[0];
                        long distance = ((long[]) list.get(0))[1];
                        if (DebugConfig.isEnabled()) {
                            list.size();
                        }
                        // For type 16385 the distance limit is min(50, 6), which is 6, so only a
                        // close match replaces the offset.
                        if (distance <= (task.operationType == 16385 ? Math.min(50L, 6L) : 50L)) {
                            return result;
                        }
                    } else {
                        Set<String> missTags = DebugConfig.enabledTags;
                    }
                    return offset;
                }
                if (firstHasText) {
                    Math.max(0L, offset - 50L);
                    Math.min(length, offset + 50L);
                    new ArrayList<>();
                    throw null;
                }
                if (secondHasText) {
                    Math.max(0L, offset - 50L);
                    Math.min(length, offset + 50L);
                    new ArrayList<>();
                    throw null;
                }
                if (offset >= 0L && offset <= length) {
                    return offset;
                }
                if (length == 0L || length <= 10L) {
                    return 0L;
                }
            }
            // Reached by type 16385 offsets that are out of range in a stream longer than 10, and
            // by other types whose offset failed the fast path.
            long focus = task.selectStartOffset;
            long streamLen = streamer.getLength();
            short opType = task.operationType;
            if (opType == 16385) {
                // Clamps into [0, length]. For example, offset 150 with length 100 gives 100, and
                // offset -4 gives 0.
                result = focus < 0L ? 0L : focus > streamLen ? streamLen : focus;
                Set<String> clampTags = DebugConfig.enabledTags;
                return result;
            }
            // Types other than 16384 and 16385 reach this point only with an out-of-range offset,
            // and they get -1.
            if (opType != 16384) {
                return -1L;
            }
            // For type 16384, a negative offset gives 0 and a value past the end gives the length.
            if (focus >= 0L) {
                return focus > streamLen ? streamLen : focus;
            }
            return 0L;
        }
        return -1L;
    }
}
