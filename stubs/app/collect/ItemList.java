// Stand-in for Guava's ImmutableList as media3 uses it for the media period queue (media3 is not
// served; app.listeners.MediaEventListener).
package app.collect;

public final class ItemList {
}
