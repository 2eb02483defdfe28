package adqueue;

import java.util.ArrayList;

import adunit.AdUnit;
import app.callback2.BaseCallback;

/** The units of one request, in the order they are tried, and who hears how the request ends. */
public final class Queue2 extends ArrayList<AdUnit> {
    public final BaseCallback callback;

    public Queue2(BaseCallback callback) {
        this.callback = callback;
    }
}
