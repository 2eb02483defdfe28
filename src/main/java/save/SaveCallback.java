package save;

/** Told when the viewer's save (DocSaveTask, SavePdfTask) has written the file. */
public interface SaveCallback {
    void onSuccess();
}
