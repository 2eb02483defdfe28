package app.cache;

/**
 * A picker or folder action. The pickers dispatch on the ordinal (0 document, 1 image, 2 file),
 * so those constants keep their places.
 */
public enum ActionType {
    DOCUMENT,
    IMAGE,
    FILE,
    FOLDER,
    OPEN,
    OPEN_FILE,
    RENAME,
    MOVE,
    DELETE,
    CHECKED,
    UNCHECKED,
    CONFIRM_CHECKED,
    CONFIRM_UNCHECKED,
    PRIMARY,
    SECONDARY,
    ALTERNATE,
    DEFAULT,
    CUSTOM,
    RESULT,
    ACTIVITY_RESULT,
    SDCARD_GRANT
}
