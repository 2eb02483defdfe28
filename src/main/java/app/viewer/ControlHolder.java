package app.viewer;

import com.google.android.spw.system.Controller;

/** Holds an office view's controller until it is disposed (DeferredInitTask kind 3 updates it while not). */
public class ControlHolder {
    public volatile boolean disposed;
    public Controller controller;

    public Controller getController() {
        return controller;
    }
}
