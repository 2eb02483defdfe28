// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the service connection's owner.
package com.google.android.gms.measurement.internal;

public class zzne {
    public zznk c;
}
