// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// One of the SDK's server-set flags, with the value it has while the server has set none.
package com.google.android.gms.internal.ads;

public final class zzbgv {
    public final Object unset;

    public zzbgv(Object unset) {
        this.unset = unset;
    }
}
