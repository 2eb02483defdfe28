// Stand-in for media3's PlaylistTimeline (media3 is not served): the timelines of the playlist's sources.
package app.callbacks2;

public abstract class Constants extends androidx.media3.common.Timeline {
    public androidx.media3.common.Timeline[] timelines = new androidx.media3.common.Timeline[0];
}
