package app.layout;

/** Per-thread pools of released text runs, and the index of the next free slot. */
public final class RecycleCache {
    public static final ThreadLocal<TextRun[]> textPool = ThreadLocal.withInitial(() -> new TextRun[32]);
    public static final ThreadLocal<int[]> indexPool = ThreadLocal.withInitial(() -> new int[1]);

    private RecycleCache() {
    }
}
