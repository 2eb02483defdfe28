// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: an image resource with its size.
package image;

public class ImageResource extends ads.video.ImageDimensions {
}
