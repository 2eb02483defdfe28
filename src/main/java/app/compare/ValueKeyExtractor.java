package app.compare;

import java.util.Comparator;

/** Orders sort keys by their natural order. */
public final class ValueKeyExtractor implements Comparator<String> {
    public static final ValueKeyExtractor INSTANCE = new ValueKeyExtractor();

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
