package undo;

/** What a recorded signature step changed. */
public enum SignActionType {
    COLOR_CHANGED,
    SIZE,
    /** A placed signature was selected. */
    SELECT,
    /** The state before and after a signature was cleared. */
    CLEAR_BEFORE,
    CLEAR_AFTER
}
