package app.order;

/**
 * An item with a rank: SortComparator mode 1 puts lower ranks first and orders equal ranks by the
 * items' own order.
 */
public abstract class OrderedItem implements Comparable<OrderedItem> {
    public int rank;
}
