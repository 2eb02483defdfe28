// Stand-in for an internal class of the myTarget SDK that the app's copies of the SDK's classes
// (ads.video) use: the parsed answer of the ad server to one slot. No server is reached here, so it
// holds nothing.
package ads.video;

public abstract class AdResponse {
}
