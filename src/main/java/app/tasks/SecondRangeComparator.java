/*
 * Orders long[] pairs by element 1 in ascending order; element 0 plays no part in the order.
 */
package app.tasks;

import java.util.Comparator;

public final class SecondRangeComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        long[] match1 = (long[]) a;
        long[] match2 = (long[]) b;
        return Long.compare(match1[1], match2[1]);
    }
}
