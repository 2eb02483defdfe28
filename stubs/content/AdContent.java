// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the loaded ad's content with its main image.
package content;

import media.ImageData;

public class AdContent {
    public ImageData image;
}
