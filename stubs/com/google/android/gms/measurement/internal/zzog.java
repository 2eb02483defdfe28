// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; a trigger URI waiting to be registered: its source (c)
// and when it came (b).
package com.google.android.gms.measurement.internal;

public class zzog {
    public final int c;
    public final long b;

    public zzog(int c, long b) {
        this.c = c;
        this.b = b;
    }
}
