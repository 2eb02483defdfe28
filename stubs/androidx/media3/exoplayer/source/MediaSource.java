// Stand-in for androidx.media3.exoplayer.source.MediaSource (media3 is not served): the period id the analytics listener copy holds.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
