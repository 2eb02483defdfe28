// Stand-in for an internal view class of the myTarget SDK (not served): the app's click hubs call its
// listener e (field a, step a with a click kind and the view). Ads are not served here: the steps do nothing.
package com.my.target;

import android.view.View;

public class w_2 {
    public final Listener e = new Listener();

    public static class Listener {
        public final Object a = new Object();

        public void a(int kind, View view) {
        }
    }
}
