// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the dynamite measurement service and its measurement instance (a, none until made).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public zzib a;
}
