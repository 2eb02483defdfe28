// Stand-in for media3's ExoPlayer implementation (not served) under its shrunk name: the members
// app.ui.tasks.ActionRunnable's kind 1 reaches (its listener's owner, and that owner's r step).
// No player runs here, so the step does nothing.
package I0;

public class Q_2 {
    public static int f0;
    public Q_2 r;

    public void r(m_2 value) {
    }

    public static class b_2 {
        public Q_2 this$0;
    }
}
