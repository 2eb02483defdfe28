// Stand-in for an internal view class of the myTarget SDK, which no registry serves: the banner web
// view's click flag and its gesture detector (e_2: the view it watches and the click hook it
// reports to), the members that app.dispatch3.GestureTouchListener's kind 1 uses. No myTarget ad
// shows here, so nothing creates one.
package com.my.target;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

public class j0_2 {
    /** Set when the user clicked the banner. */
    public boolean e;

    public static class e_2 extends GestureDetector {
        /** The view whose touches are watched. */
        public View a;
        /** The click hook; its a is the banner view. */
        public ClickHook b;

        public e_2(Context context, View view) {
            super(context, new GestureDetector.SimpleOnGestureListener());
            this.a = view;
        }
    }

    public static class ClickHook {
        public Object a;
    }
}
