// Stand-in for androidx.media3.common.util.Util (media3 is not served): the member the analytics listener copy calls.
package androidx.media3.common.util;

public final class Util {
    private Util() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
