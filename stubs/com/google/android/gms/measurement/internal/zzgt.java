// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the measurement logger and its log tag (r).
package com.google.android.gms.measurement.internal;

public class zzgt {
    public String r() {
        return "FA";
    }

    /** The warning level of the log (i): its b(message, argument) writes one line. */
    public final Level i = new Level();

    public static class Level {
        public void b(String message, Object argument) {
            android.util.Log.w("FA", message + ": " + argument);
        }
    }
}
