// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; asks whether debug logging is on.
package com.google.android.gms.measurement.internal;

public interface zzgl {
    boolean d();
}
