// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The SDK's callback of a future: zza on failure, zzb with the value on success.
package com.google.android.gms.internal.ads;

public interface zzgzl {
    void zza(Throwable error);

    void zzb(Object value);
}
