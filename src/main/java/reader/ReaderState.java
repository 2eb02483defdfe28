package reader;

/** The reader's check state (ListenerAdapter2.onResult): whether the answer matched, and the step waiting on it. */
public final class ReaderState {
    public boolean matched;
    public boolean mismatched;
    /** The step that runs once the answer matched (listeners.ActionRunnable kind 8). */
    public Runnable pending;
}
