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

    /** The settings (d), the stored values (e) and the app's ids (q()). */
    public zzal d = new zzal();
    public Storage e = new Storage();

    public Ids q() {
        return new Ids(a);
    }

    /** Checks that a stored component was made. */
    public static void j(Object component) {
        i(component);
    }

    /** The service's stored values: the trigger URIs' sources and times (uriSourcesStore). */
    public static class Storage {
        public final Store uriSourcesStore = new Store();

        public android.util.SparseLongArray loadUriSources() {
            android.util.SparseLongArray sources = new android.util.SparseLongArray();
            android.os.Bundle saved = uriSourcesStore.bundle;
            int[] uris = saved == null ? null : saved.getIntArray("uriSources");
            long[] times = saved == null ? null : saved.getLongArray("uriTimestamps");
            if (uris != null && times != null && uris.length == times.length) {
                for (int n = 0; n < uris.length; n++) sources.put(uris[n], times[n]);
            }
            return sources;
        }
    }

    public static class Store {
        public android.os.Bundle bundle;

        public void save(android.os.Bundle value) {
            bundle = value;
        }
    }

    /** The app's ids: n() its app id (the package's name). */
    public static class Ids {
        private final Context context;

        Ids(Context context) {
            this.context = context;
        }

        public String n() {
            return context == null ? null : context.getPackageName();
        }
    }
}
