// Stand-in for media3's MediaItem (media3 is not served): the item a transition event hands on.
package media;

public final class MediaEntry {
}
