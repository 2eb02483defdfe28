package com.google.android.spw.system;

/** A step the office engine's main control posts: it holds the control. */
public class ControlHolder {
    public final MainControl control;

    public ControlHolder(MainControl control) {
        this.control = control;
    }
}
