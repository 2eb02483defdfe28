package app.geometry;

/** Bounds of drawn objects, each entry ordered by its sort key (selection.OrderComparator). */
public final class Bounds {

    public static final class Entry {
        public float sortKey;
    }
}
