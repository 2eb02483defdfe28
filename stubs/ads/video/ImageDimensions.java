// Stand-in for an internal of the myTarget SDK, which no registry serves: an image's size.
package ads.video;

public class ImageDimensions {
    public int width;
    public int height;
}
