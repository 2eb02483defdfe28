package listeners;

/** Told once the document is on the screen (PreviewShowCallback). */
public interface ShowListener {
    void onShown();
}
