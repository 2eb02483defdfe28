// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// an image by its address, with the bitmap once loaded (none is loaded here).
package image;

import android.graphics.Bitmap;

public class ImageData {
    public String url;
    public Bitmap bitmap;
    public int width;
    public int height;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
