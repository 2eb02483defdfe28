// Stand-in for media3's video-size event of the player (media3 is not served): the size and its rotation.
package media.player;

public class VideoSizeEvent {
    public final media.common.VideoDimensions size;
    public final int rotation;

    public VideoSizeEvent(media.common.VideoDimensions size, int rotation) {
        this.size = size;
        this.rotation = rotation;
    }
}
