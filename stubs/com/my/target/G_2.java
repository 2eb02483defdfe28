// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a banner
// controller (its banner a, view d, click handler c and listener j). Ads are not served, so none is made.
package com.my.target;

import android.content.Context;
import android.view.View;

public class G_2 {
    public Object a;
    public ClickHandler c;
    public View d;
    public A_2 j;

    /** Marks the banner clicked. */
    public void i() {
    }

    /** Opens a clicked banner's target. */
    public static class ClickHandler {
        public void d(Object banner, Context context) {
        }
    }
}
