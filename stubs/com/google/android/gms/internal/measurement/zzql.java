// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: measurement flags with no server to set them, so each gives its unset value.
package com.google.android.gms.internal.measurement;

public final class zzql {
    private zzql() {
    }

    public static boolean zzc() {
        return false;
    }

    public static boolean zzd() {
        return false;
    }

    public static long zzf() {
        return 0L;
    }
}
