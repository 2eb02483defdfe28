// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// its stats sender. Ads are not served here: nothing is sent.
package X8;

import android.content.Context;

import java.util.List;

public class r0_2 {
    public static void c(a_2 batch, Context context) {
    }

    /** One batch of events: its source, key, optional sub-key and the events. */
    public static class a_2 {
        public a_2(h1_2 source, L0_2 key, List events) {
        }

        public a_2(h1_2 source, L0_2 key, Q_2 subKey, List events) {
        }
    }
}
