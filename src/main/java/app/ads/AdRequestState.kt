package app.ads

import com.google.android.gms.internal.ads.zzbxc

/** A full-screen ad of a unit, the request it answered and where it shows (CallbackAdapter reports its paid events). */
class AdRequestState(@JvmField val adUnitId: String, @JvmField val requestId: String, @JvmField val placement: String) {
    @JvmField
    var responseInfo: zzbxc? = null
}
