package com.google.android.spw.system.beans.pagelist;

/** The page list's gesture input: whether a scale gesture is in progress. */
public class InputManager {
    public boolean scaling;

    public boolean isScaling() {
        return scaling;
    }
}
