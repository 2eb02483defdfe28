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

    // The ad master's state (c) and the holder its presenter's listener reads it through (a_2):
    // a hidden-then-shown banner resumes (f) when the state says it may (CallbackDispatcher's b()).
    public b_2 c = new b_2();

    public void f() {
    }

    public static class a_2 {
        public A0_2 a;
    }

    public static class b_2 {
        public boolean f;

        public boolean a() {
            return false;
        }
    }
}
