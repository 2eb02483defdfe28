// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: called members only; the remote event listener an app registers with the service.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzda {
    void zze(String origin, String name, Bundle params, long timestampMs) throws RemoteException;
}
