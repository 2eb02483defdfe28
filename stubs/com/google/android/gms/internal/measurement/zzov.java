// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no registry serves:
// a measurement flag with no server to set it, so it gives its unset value.
package com.google.android.gms.internal.measurement;

public final class zzov {
    private zzov() {
    }

    public static boolean zza() {
        return false;
    }
}
