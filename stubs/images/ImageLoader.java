// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the image loader's result callback (told whether an ad's image is in).
package images;

import media.ImageData;

public final class ImageLoader {
    private ImageLoader() {
    }

    public interface ImageResultCallback {
        void onResult(ImageData image, boolean success);
    }
}
