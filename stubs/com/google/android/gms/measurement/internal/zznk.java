// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the connection to the measurement service,
// bound to a service component (no service runs here: it is only remembered).
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public class zznk {
    public zzib a;
    public ComponentName service;

    public void s(ComponentName component) {
        this.service = component;
    }
}
