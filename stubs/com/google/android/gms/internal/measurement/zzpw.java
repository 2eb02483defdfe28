// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: a measurement flag (ShapeFactory's kind 4 reads it) with no server to set it, so it
// gives its unset value.
package com.google.android.gms.internal.measurement;

public final class zzpw {
    private zzpw() {
    }

    public static boolean zza() {
        return false;
    }
}
