package app.cache;

/** How the storage permission request was last left (StoragePermissionFragment.mode): not yet, cancelled, denied. */
public enum PermissionResult {
    NONE, CANCELLED, DENIED
}
