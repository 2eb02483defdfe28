/*
 * Supplies ICU's UTC time zone and a comparator built from two shared extractor singletons.
 */
package app.font;

import android.icu.util.TimeZone;

import app.compare.ValueKeyExtractor;
import app.compare.NameKeyExtractor;

import java.util.Comparator;

public final class TimeZoneHelper {

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /** Compares by the key NameKeyExtractor yields, ordered by ValueKeyExtractor. */
    public static Comparator keyComparator() {
        ValueKeyExtractor key =
            ValueKeyExtractor.INSTANCE;
        NameKeyExtractor extractor =
            NameKeyExtractor.INSTANCE;
        // comparing maps each element through its first argument and compares the results with its
        // second, so ValueKeyExtractor must be a Comparator.
        return Comparator.comparing(extractor, key);
    }
}
