package app.cache;

/** What the viewer does once a signature step reports back (ObjectResultCallback, app.task.DispatchRunnable's last kind). */
public enum PreviewAction {
    IMPORT_PDF,
    SHOW_DOCUMENT,
    DIALOG_OPEN,
    SHOW_DIALOG,
    SHOW_ACTION_DIALOG,
    SWITCH_TASK,
    EMPTY_TASK
}
