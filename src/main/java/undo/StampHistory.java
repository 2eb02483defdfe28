package undo;

/** The undo history of stamp steps. */
public final class StampHistory {
    /** Told when a step has been undone or redone: the step before and the step applied. */
    public interface Listener {
        void onActionApplied(StampAction previous, StampAction applied);
    }
}
