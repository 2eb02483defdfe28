package callback;

/** A step run once its action is confirmed (StampRemovalScroller: a stamp step undone). */
public interface ActionCallback {
    void onAction();
}
