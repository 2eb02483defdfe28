// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package app.tasks2;

/** One item of a shoppable video banner (the decompiler put it in an app package). */
public class ShoppableAdItem {
    public final int kind;

    public ShoppableAdItem(int kind) {
        this.kind = kind;
    }
}
