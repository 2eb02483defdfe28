// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package media;

import java.util.ArrayList;

/** One video file of a banner: its address and size. */
public class ImageResource {
    public final String src;
    public final int width;
    public final int height;

    public ImageResource(String src, int width, int height) {
        this.src = src;
        this.width = width;
        this.height = height;
    }

    /** The file whose height is nearest to the wanted quality (its height in pixels). */
    public static ImageResource chooseBest(ArrayList<ImageResource> files, int quality) {
        ImageResource best = null;
        for (ImageResource file : files) {
            if (best == null || Math.abs(file.height - quality) < Math.abs(best.height - quality)) {
                best = file;
            }
        }
        return best;
    }
}
