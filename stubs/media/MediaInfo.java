// Stand-in for media3's MediaMetadata (media3 is not served): the metadata a metadata event hands on.
package media;

public final class MediaInfo {
}
