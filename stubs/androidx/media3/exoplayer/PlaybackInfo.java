// Stand-in for androidx.media3.exoplayer.PlaybackInfo (media3 is not served): the player state the listeners are told of.
package androidx.media3.exoplayer;

public final class PlaybackInfo {
    public boolean isPlaying() {
        return false;
    }
}
