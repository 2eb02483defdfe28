// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: the registry of measurement flags, read before a flag is.
package com.google.android.gms.measurement.internal;

public final class zzfx {
    public static final Object a = new Object();

    private zzfx() {
    }
}
