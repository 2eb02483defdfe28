// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the event interceptor the measurement service hands each logged event.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzjo {
    void a(Bundle params, String origin, String name, long timestampMs);
}
