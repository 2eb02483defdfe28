// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// its stats batcher: the events gathered per key (g), whether sending is on (f), the context (e), the
// sender (c) and the source (d). app.callbacks3.DeferredUiAction kind 5 flushes it.
package X8;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class m1_2 {
    public HashMap g = new HashMap();
    public boolean f;
    public Context e;
    public r0_2 c;
    public h1_2 d;

    /** The events of one key (a) and of its sub-keys (b). */
    public static class a_2 {
        public final List a = new ArrayList();
        public final HashMap b = new HashMap();
    }

    /** The events of one sub-key. */
    public static class b_2 {
        public final List a = new ArrayList();
    }
}
