package com.google.android.spw.system;

/** Told when the document view changed, to update what shows it. */
public interface SystemListener {
    void update();
}
