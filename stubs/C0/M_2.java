// Stand-in for an internal class of media3 (androidx.media3 1.1.1 is not served) under its shrunk name:
// the constant app.ui.tasks.ActionRunnable's kind 1 reads. Called members only.
package C0;

public class M_2 {
    public static int a_5;

    /** media3 Util.constrainValue: value clamped to [min, max]. */
    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
