// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: a component handed to the logging check with the service; none of its members is called.
package com.google.android.gms.measurement.internal;

public class zzjr {
}
