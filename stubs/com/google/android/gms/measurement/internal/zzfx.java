// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: the registry of measurement flags, read before a flag is.
package com.google.android.gms.measurement.internal;

public final class zzfx {
    public static final Object a = new Object();

    /** The flag of the upload delay, read with its default (none is configured here: 0 ms). */
    public static final Flag D = new Flag(0L);

    /** Whether trigger registration failures are told apart (retriable, dropped), and the longest retry delay in seconds. */
    public static final Flag U0 = new Flag(true);
    public static final Flag x0 = new Flag(64);

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object a(Object overrides) {
            return defaultValue;
        }
    }

    private zzfx() {
    }
}
