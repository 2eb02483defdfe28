package undo;

/** What a recorded signature step changed. */
public enum SignActionType {
    COLOR_CHANGED,
    SIZE
}
