// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the trigger URI registrar of the measurement service:
// its service (a), whether a registration runs (i), whether the last one was refused in the
// background (n), the retry delay in seconds (j), its retry task (k) and the URIs waiting (E()).
package com.google.android.gms.measurement.internal;

import java.util.ArrayDeque;
import java.util.Queue;

public class zzli {
    public zzib a;
    public boolean i;
    public boolean n;
    public int j = 1;
    public app.trigger.TriggerRetryTask k;
    private final Queue<zzog> waiting = new ArrayDeque<>();

    public zzli(zzib a) {
        this.a = a;
    }

    /** Checks that it runs on the service's thread (the host has one). */
    public void h() {
    }

    public Queue<zzog> E() {
        return waiting;
    }

    /** Registers the next URI waiting: no measurement service runs on this host, so none is sent. */
    public void F() {
        i = false;
    }
}
