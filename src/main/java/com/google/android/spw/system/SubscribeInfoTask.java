package com.google.android.spw.system;

import java.util.Vector;

/** Answers a choice the user makes in a dialog of the office engine. */
public interface SubscribeInfoTask {
    void doAction(int id, Vector<Object> args);

    ControlContext getControl();

    void dispose();
}
