package app.storage;

/** Hears where the office-to-PDF loader's PDF goes (FileLoadCallback): a path on the way, the path chosen, or a failure. */
public interface FileCallback {
    void onPathChanged(String nextPath);

    void onPathSelected(String resolvedPath);

    void onError(Exception error);
}
