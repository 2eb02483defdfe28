// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the called members only; no ad is loaded or shown.
// Its viewability tracker's state (app.callbacks2.PageManagerStateListener.b reads it): the helper view (i) in the
// ad's root view (h), the check (e) its debouncer (b) runs while tracking (f).
package com.my.target;

import android.view.View;

import java.lang.ref.WeakReference;

public class n_2 {
    public WeakReference<dc> i;
    public WeakReference<View> h;
    public Runnable e;
    public ads.video.Debouncer b;
    public boolean f;

    public void c() {
    }

    /** The ad's visible share (ratio) of its view is checked; no ad is shown, so nothing is reported. */
    public void b(float ratio, View view, boolean force) {
    }

    public n_2() {
    }

    /** A viewability tracker for an ad's tracking stats and data (app.ui.tasks.ViewTaskRunnable kind 3). */
    public n_2(Object trackingStats, Object trackingData, boolean html) {
    }

    /** Stops tracking; no ad is tracked here. */
    public void f() {
    }

    /** Starts tracking view; no ad is tracked here. */
    public void d(View view) {
    }
}
