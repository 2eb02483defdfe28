// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the MRAID expand step's
// holder (c_2) that app.callbacks3.DispatchRunnable2's kind 5 runs: its bridge (a) is told a failed command (g) or
// handed the content (k), and its dialog (d) closes. Ads are not served, so no MRAID ad ever expands.
package com.my.target;

public class l0_2 {
    public interface Bridge {
        void g(String command, String message);

        void k(String content);
    }

    public static class c_2 {
        public Bridge a;
        public android.app.Dialog d;
    }
}
