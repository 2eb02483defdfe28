// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

/** The shoppable part of a video banner. */
public class ShoppableElement extends BaseElement {
}
