package callbacks;

/** Told when a step of the viewer's ends (SpreadsheetAdapter: the viewer reloads if it is ready). */
public interface PreviewCallback {
    void onComplete();
}
