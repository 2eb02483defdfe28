package listeners;

/** Told how the storage permission asked by StoragePermissionFragment ended (the home screen is one). */
public interface StoragePermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(boolean toSettings);
}
