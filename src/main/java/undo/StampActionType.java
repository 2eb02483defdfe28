package undo;

/** What a recorded stamp step did. */
public enum StampActionType {
    ADDED,
    DELETED
}
