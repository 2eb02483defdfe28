// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: measurement flags with no server to set them, so each gives its unset value.
package com.google.android.gms.internal.measurement;

public final class zzqi {
    private zzqi() {
    }

    public static boolean zza() {
        return false;
    }

    public static boolean zzb() {
        return false;
    }

    public static long zzd() {
        return 0L;
    }
}
