// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The SDK's client holder (e); c reads a flag: no server sets one here, so its unset value.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbgv;

public final class zzbd {
    public static final zzbd e = new zzbd();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object zzd(zzbgv flag) {
            return flag.unset;
        }
    }
}
