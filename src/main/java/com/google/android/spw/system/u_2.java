package com.google.android.spw.system;

/** A step the office engine's main control posts: it holds the control (a). */
public class u_2 {
    public final MainControl a;

    public u_2(MainControl control) {
        this.a = control;
    }
}
