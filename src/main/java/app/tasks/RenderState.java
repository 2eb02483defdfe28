package app.tasks;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A shared position of the office editor: the offset that is active in the document (-1 for
 * none), an offset waiting to become active, and the listeners told when the active one changes.
 * {@link Holder#INSTANCE} is the caret; {@link ImageBindListener#INSTANCE} the picture or object
 * bound for editing (while one is, fonts are not applied). Between {@link #begin} and {@link #end}
 * (a range being redrawn) the caret's changes are held and told once at the end.
 */
public final class RenderState {

    /** Told when the active offset changes; force also reports an offset set again. */
    public interface Listener {
        void onActiveChanged(long oldPosition, long newPosition, boolean force);
    }

    /** The caret. */
    public static final class Holder {
        public static final RenderState INSTANCE = new RenderState();
    }

    /** The picture or object bound for editing. */
    public static final class ImageBindListener {
        public static final RenderState INSTANCE = new RenderState();
    }

    public volatile long activePosition = -1L;
    public volatile long pendingPosition = -1L;
    /** When set, a view's end offset counts as inside it (PrintWord.findViewIn). */
    public volatile boolean enabled;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private int batchDepth;
    private boolean held;
    private long heldOld = -1L;
    private boolean heldForce;

    /** Tells the listeners that the active offset went from oldPosition to newPosition. */
    public void onActiveChanged(long oldPosition, long newPosition, boolean force) {
        synchronized (this) {
            if (batchDepth > 0) {
                if (!held) {
                    heldOld = oldPosition;
                }
                held = true;
                heldForce |= force;
                return;
            }
        }
        for (Listener listener : listeners) {
            listener.onActiveChanged(oldPosition, newPosition, force);
        }
    }

    /** Starts redrawing the range [start, end]: the caret's changes wait for {@link #end}. */
    public static void begin(long start, long end) {
        RenderState state = Holder.INSTANCE;
        synchronized (state) {
            state.batchDepth++;
        }
    }

    /** Ends a {@link #begin}; the last one tells the caret's held change, if any. */
    public static void end() {
        RenderState state = Holder.INSTANCE;
        long oldPosition;
        boolean force;
        synchronized (state) {
            if (state.batchDepth == 0 || --state.batchDepth > 0 || !state.held) {
                return;
            }
            state.held = false;
            oldPosition = state.heldOld;
            force = state.heldForce;
            state.heldForce = false;
        }
        long now = state.activePosition;
        if (oldPosition != now || force) {
            state.onActiveChanged(oldPosition, now, force);
        }
    }
}
