/*
 * Creates a spliterator over values from start inclusive to end exclusive.
 */
package app.font;

import java.util.Spliterator;
import java.util.Spliterators;

public final class IntSpliteratorHelper {
    public static Spliterator.OfInt intArraySpliterator(int start, int end, int[] values) {
        // Passing 0 adds no characteristics beyond the sized ones an array spliterator already
        // reports.
        return Spliterators.spliterator(values, start, end, 0);
    }
}
