// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the
// standard banner's ad master, with the members the app's AdLoadCallback reads (its view, its
// refresh task, the auto-refresh switch and delay). It shows no ad.
package com.my.target;

import android.view.View;

import ads.video.VideoAd;

public class A0_2 {
    public View a;
    public c_2 d;
    public boolean h;
    public int i;

    public void b(VideoAd videoAd) {
    }

    public static class c_2 implements Runnable {
        @Override
        public void run() {
        }
    }
}
