/*
 * Orders long[] pairs by element 1 in ascending order; element 0 plays no part in the order.
 */
package app.tasks;

import java.util.Comparator;

public final class RangeStartComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        long[] rangeA = (long[]) a;
        long[] rangeB = (long[]) b;
        return Long.compare(rangeA[1], rangeB[1]);
    }
}
