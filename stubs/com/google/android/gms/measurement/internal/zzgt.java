// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the measurement logger and its log tag (r).
package com.google.android.gms.measurement.internal;

public class zzgt {
    public String r() {
        return "FA";
    }
}
