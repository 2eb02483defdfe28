package app.render;

import android.graphics.Rect;

/** Shared scratch objects of the drawing code, one set per thread. */
public final class ObjectPools {
    private ObjectPools() {
    }

    public static final class Shared {
        public static final RectPool rects = new RectPool();
    }

    /** A per-thread scratch Rect, handed out by the name of its user. */
    public static final class RectPool {
        private final ThreadLocal<java.util.HashMap<String, Rect>> rects = ThreadLocal.withInitial(java.util.HashMap::new);

        public Rect obtain(String user) {
            return rects.get().computeIfAbsent(user, k -> new Rect());
        }
    }
}
