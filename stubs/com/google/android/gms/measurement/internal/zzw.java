// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; a holder of the measurement service.
package com.google.android.gms.measurement.internal;

public class zzw {
    public zzib a;
}
