// Stand-in for an internal view class of the myTarget SDK (not served): NativeAdViewController's obfuscated
// name; the app's click hubs call its listener g (field a, step b with a click kind and the view), which
// passes the click to the engine's NativeAdListener.
package com.my.target;

import android.view.View;

public class y0_2 {
    public final Listener g;

    public y0_2(NativeAdEngine.NativeAdListener listener) {
        g = new Listener(listener);
    }

    public static class Listener {
        public final Object a = new Object();
        public final NativeAdEngine.NativeAdListener listener;

        public Listener(NativeAdEngine.NativeAdListener listener) {
            this.listener = listener;
        }

        public void b(int kind, View view) {
            if (listener != null) {
                listener.onClickReceived(kind, view);
            }
        }
    }
}
