// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

/** Whether the player can play HLS streams: media3's HLS extension is not served here. */
public final class VideoPlayerSupport {
    public static final class Holder {
        public static final boolean hlsSupported = false;
    }
}
