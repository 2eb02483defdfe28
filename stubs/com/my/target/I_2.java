// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the owner of
// the ad choices dialog (CompositeDismissCallback only holds it), and the html banner's state that
// app.ui.tasks.ViewTaskRunnable kind 3 sets up once the banner loaded. No ad is served here.
package com.my.target;

public class I_2 {
    public android.view.View g;
    public Section a;
    public Object f;
    public java.lang.ref.WeakReference<android.view.View> d;
    public n_2 b;
    public boolean i;

    /** The ad's section: its tracking stats and data. */
    public static class Section {
        public Object trackingStats;
        public Object trackingData;
    }
}
