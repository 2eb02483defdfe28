// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the MRAID
// presenter of an expanded banner: its expanded container (n), the ad view (i) it puts back (b),
// the state it reports to the ad (f) and the controller's listener (k). Ads are not served: it is
// never expanded. Its expand step's holder (c_2), that app.callbacks3.DispatchRunnable2's kind 5 runs: its bridge (a)
// is told a failed command (g) or handed the content (k), and its dialog (d) closes.
package com.my.target;

import android.content.Context;
import android.widget.FrameLayout;

public class l0_2 {
    public e_2 n;
    public Object i;
    public k0_2.d_2 k;

    public void b(Object view) {
    }

    public void f(String state) {
    }

    /** The presenter's close listener (d_2 holds the presenter as this$0). */
    public static class d_2 {
        public l0_2 this$0;
    }

    /** The expanded ad's closeable container. */
    public static class e_2 extends FrameLayout {
        public e_2(Context context) {
            super(context);
        }

        public void setOnCloseListener(Object listener) {
        }
    }

    public interface Bridge {
        void g(String command, String message);

        void k(String content);
    }

    public static class c_2 {
        public Bridge a;
        public android.app.Dialog d;
    }
}
