package app.timeline;

/** Told when the document's layout has moved on: complete once every page is laid out. */
public interface DataListener {
    void onLayoutFinished(boolean complete);

    void onLayoutChanged(boolean complete);
}
