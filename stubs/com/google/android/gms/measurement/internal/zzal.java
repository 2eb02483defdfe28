// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the measurement settings: a flag's value for an app.
package com.google.android.gms.measurement.internal;

public class zzal {
    /** The flag's value (its default: no app overrides it here). */
    public boolean r(String appId, zzfx.Flag flag) {
        return Boolean.TRUE.equals(flag.a(null));
    }
}
