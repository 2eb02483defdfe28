package app.caret;

/** Where the caret sits at a line break: before it (leading) or after the last character (trailing). */
public final class CaretTracker {
    private CaretTracker() {
    }

    public static final class State {
        public static final State current = new State();
        public volatile boolean trailing;
    }
}
