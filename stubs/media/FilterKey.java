// Stand-in for media3's StreamKey (media3 is not served): the key a parsed result is narrowed to.
package media;

public final class FilterKey {
}
