/*
 * When run, forwards a named event and its parameter map to the overlay's c handler, and does
 * nothing if that handler is null.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.internal.ads.zzbrd;

import java.util.HashMap;

public final class EventDispatchRunnable implements Runnable {

    public final String eventName;

    public final zzz overlay;

    public final HashMap params;

    public EventDispatchRunnable(zzz overlay, String eventName, HashMap params) {
        this.overlay = overlay;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void run() {
        zzz source = this.overlay;
        zzbrd handler = source.c;
        // c is read when run() executes, not when the task is constructed.
        if (handler != null) {
            handler.zze(this.eventName, this.params);
        }
    }
}
