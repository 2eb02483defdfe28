// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served), under the name and package
// the code gives it: makes the SDK's remote ad service. The service it makes has no ad inspector: opening
// one fails as a remote call does.
package app.helpers;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdb;

public final class ChildNode {
    public ChildNode(Object factory, Context context) {
    }

    public Object createService(Context context, boolean remote) {
        return (zzdb) callback -> {
            throw new RemoteException("no ad inspector in this SDK");
        };
    }
}
