// Stand-in for an internal class of media3 (not served) under its shrunk name: the holder of the
// player listener that app.ui.tasks.ActionRunnable's kind 1 is posted with. Called members only.
package K0;

public class o_2 {
    public I0.Q_2.b_2 b;
}
