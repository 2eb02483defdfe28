package com.google.android.spw.system;

/** An office view's controller, told to bring its view up to date (DeferredInitTask kind 3). */
public interface Controller {
    void update();
}
