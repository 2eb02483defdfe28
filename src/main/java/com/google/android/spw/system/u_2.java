package com.google.android.spw.system;

/** A step the office engine's main control posts: it holds the control (a). */
public class u_2 {
    public final v_2 a;

    public u_2(v_2 control) {
        this.a = control;
    }
}
