// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the helper view a
// viewability tracker (n_2) puts in the ad's view; it tells its listener (a_2, app.callbacks2.PageManagerStateListener)
// when it becomes visible or hidden. Ads are not served, so no ad view holds one.
package com.my.target;

import android.content.Context;
import android.view.View;

public class dc extends View {
    public interface a_2 {
        void b(boolean visible);
    }

    public a_2 listener;

    public dc(Context context) {
        super(context);
    }

    public void setStateChangedListener(a_2 listener) {
        this.listener = listener;
    }
}
