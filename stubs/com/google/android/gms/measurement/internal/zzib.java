// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the measurement service: its context (a), its
// upload scheduler (u) and its logger (f).
package com.google.android.gms.measurement.internal;

import android.content.Context;

public class zzib {
    public Context a;
    public Scheduler u;

    /** Checks that a component was made. */
    public static void i(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Schedules the next upload after a delay. */
    public static class Scheduler {
        public long delayMs = -1;

        public void l(long delayMs) {
            this.delayMs = delayMs;
        }
    }

    /** The service's logger. */
    public zzgt f = new zzgt();

    /** Checks that the logger was made. */
    public static void l(zzgt logger) {
        i(logger);
    }
}
