// Stand-in for an internal remote callback of Google Mobile Ads (play-services-ads), which no registry
// serves: app.helpers.ActionRunnable kind 0 tells it a result code.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzcbg {
    void zzf(int code) throws RemoteException;
}
