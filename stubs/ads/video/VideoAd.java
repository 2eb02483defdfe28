// Stand-in for an internal class of the myTarget SDK that the app's copies of the SDK's classes
// (ads.video) use: a parsed banner answer. No server is reached here, so it holds nothing.
package ads.video;

public abstract class VideoAd extends AdResponse {
}
