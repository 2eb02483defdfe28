package app.filetype;

/** How the files handed in by an intent are opened: one straight in its viewer, or several. */
public enum FileType {
    SINGLE,
    MULTIPLE
}
