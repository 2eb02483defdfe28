// Stand-in for androidx.media3.exoplayer.source.MediaLoadData (media3 is not served): the type the analytics listener copy takes.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
