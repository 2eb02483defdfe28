// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package media;

/** An image of an ad by its address and size (image.ImageData under the name the parsers use). */
public class ImageData extends image.ImageData {
    private ImageData(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public static ImageData create(int width, int height, String url) {
        return of(width, height, url);
    }

    public static ImageData of(int width, int height, String url) {
        return new ImageData(width, height, url);
    }
}
