// Stand-in for an internal class of the myTarget SDK (the app's copies of its classes, ads.video): the
// parsed answer for a standard banner slot. No server is reached here, so it holds nothing.
package ads.video;

public class StandardAdResponse extends AdResponse {
}
