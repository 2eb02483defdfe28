// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The SDK's remote ad service (app.helpers.ChildNode makes it); zzt opens the ad inspector.
package com.google.android.gms.ads.internal.client;

public interface zzdb {
    void zzt(Object callback) throws android.os.RemoteException;
}
