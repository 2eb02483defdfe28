// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package media;

/** An image of an ad by its address and size. */
public class ImageData {
    public final int width;
    public final int height;
    public final String url;

    private ImageData(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public static ImageData of(int width, int height, String url) {
        return new ImageData(width, height, url);
    }
}
