// Stand-in for Guava's ImmutableList as media3 uses it for the media period queue (media3 is not
// served; app.listeners.MediaEventListener, app.callbacks2.BackgroundTask kind 0).
package app.collect;

public final class ItemList {
    /** ImmutableList.Builder: the queue's period ids are gathered, then built into the list. */
    public static final class Builder {
        public ItemList build() {
            return new ItemList();
        }
    }
}
