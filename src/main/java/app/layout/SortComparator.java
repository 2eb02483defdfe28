/*
 * Compares objects under one of three orderings chosen by the mode fixed at construction. Mode 0
 * orders bounds holders by the top of their bounds, treating missing bounds as 0. Mode 1 orders
 * items by rank, and mode 2 or any other value orders Integers with -1 placed first.
 */
package app.layout;

import com.google.android.spw.java.awt.Rectangle;

import app.shape.BoundsHolder;
import app.order.OrderedItem;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    // 0 = by bounds y, 1 = by rank, otherwise Integer with -1 first.
    public final int mode;

    public SortComparator(int mode) { this.mode = mode; }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0: {
                BoundsHolder bh1 = (BoundsHolder) a;
                BoundsHolder bh2 = (BoundsHolder) b;
                Rectangle r1 = bh1.getBounds();
                Rectangle r2 = bh2.getBounds();
                return Integer.compare(
                        r1 != null ? r1.y : 0,
                        r2 != null ? r2.y : 0);
            }
            case 1: {
                OrderedItem o1 = (OrderedItem) a;
                OrderedItem o2 = (OrderedItem) b;
                // Equal ranks fall back to the items' own compareTo. Otherwise the lower rank
                // comes first.
                return (o1.rank - o2.rank == 0)
                        ? o1.compareTo(o2)
                        : ((o1.rank < o2.rank) ? -1 : 1);
            }
            default: {
                Integer i1 = (Integer) a;
                Integer i2 = (Integer) b;
                // -1 sorts before every other value, and two -1s are equal. For example, the list
                // 3, -1, 1 sorts to -1, 1, 3.
                return (i1 == -1)
                        ? ((i2 == -1) ? 0 : -1)
                        : ((i2 == -1)
                        ? 1
                        : (i1 - i2));
            }
        }
    }
}
