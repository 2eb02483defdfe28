package app.collections;

/** The initial capacity that lets a hash map or set take the expected count without a resize. */
public final class MapCapacity {
    private MapCapacity() {
    }

    public static int forExpectedSize(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
