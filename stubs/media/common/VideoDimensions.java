// Stand-in for media3's VideoSize (media3 is not served): a video's size, type only.
package media.common;

public class VideoDimensions {
}
