package app.ads

import com.google.android.gms.internal.ads.zzbxc

/** A rewarded ad of a unit and the network it came from (AdEventForwarder reports its paid events). */
class RewardedAdHolder(@JvmField val adUnitId: String, @JvmField val networkName: String, @JvmField val networkType: String) {
    @JvmField
    var rewardedAd: zzbxc? = null
}
