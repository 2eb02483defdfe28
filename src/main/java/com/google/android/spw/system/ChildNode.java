package com.google.android.spw.system;

/** The document's app control as the page view's touch handler sees it: dismissed by a tap outside. */
public interface ChildNode {
    void dismiss();
}
