// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the measurement logger and its log tag (r).
package com.google.android.gms.measurement.internal;

public class zzgt {
    public String r() {
        return "FA";
    }

    /** The warning level of the log (i): its b(message, argument) writes one line. */
    public final Level i = new Level();

    /** The error level of the log (f). */
    public final Level f = new Level();

    /** A value as the log writes it. */
    public static Object p(Object value) {
        return value;
    }

    public static class Level {
        public void c(Object argument, String message, Object argument2) {
            android.util.Log.w("FA", message + ": " + argument + ", " + argument2);
        }

        public void d(String message, Object a1, Object a2, Object a3) {
            android.util.Log.w("FA", message + ": " + a1 + ", " + a2 + ", " + a3);
        }


        public void b(String message, Object argument) {
            android.util.Log.w("FA", message + ": " + argument);
        }
    }
}
