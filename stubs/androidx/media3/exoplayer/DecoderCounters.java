// Stand-in for androidx.media3.exoplayer.DecoderCounters (media3 is not served): the type the analytics listener copy takes.
package androidx.media3.exoplayer;

public final class DecoderCounters {
}
