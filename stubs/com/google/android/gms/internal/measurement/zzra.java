// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: a measurement flag (ShapeFactory's kind 10 reads it) with no server to set it, so it
// gives its unset value.
package com.google.android.gms.internal.measurement;

public final class zzra {
    private zzra() {
    }

    public static boolean zza() {
        return false;
    }
}
