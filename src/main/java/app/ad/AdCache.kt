/*
 * Keeps one loaded ad with its load time and decides whether it may still be shown. isAdAvailable
 * checks that the ad is ready and not too old, and calls destroy once it has expired. destroy
 * detaches the ad's listener and callback and drops the reference, so the next check finds no ad.
 */
package app.ad

import android.app.Activity
import ads.request.StringDecoder.AdHelpers
import adholder.AdHolder
import app.ads2.AdLog
import adstate.CacheState
import app.data2.ReaderSettings
import app.support.LogUtils2
import ads.request.StringDecoder.AdLogHelper
import prefs.PrefsHelper

open class AdCache {

    @JvmField
    var ad: AdHolder? = null
    @JvmField
    var loadTime: Long = 0
    @JvmField
    var showTime: Long = 0
    @JvmField
    var config: CacheState? = null
    @JvmField
    var loading = false

    /**
     * Returns true only when an ad is held, its loader is ready, and the time since loadTime is
     * within the preference interval, given in minutes with a default of 30. Example: 30 gives
     * 1,800,000 ms, so an ad loaded 31 minutes ago has a diff of 1,860,000 and is destroyed, and
     * the method returns false.
     */
    fun isAdAvailable(context: Activity): Boolean {
        val item = ad ?: return false
        if (item.loader?.isReady() != true) return false
        val now = System.currentTimeMillis()
        val setting = ReaderSettings
        val interval = PrefsHelper.getInt(context, null, AdHelpers.decodeString("UGRvbC1hLl8ieBhpPWUAXz5pDGU=", "0Ov557fq"), 30) * 60 * 1000L
        val diff = now - loadTime
        if (diff > interval) {
            AdLogHelper.logDebug("GGRIZRFwBHIcZA==", "NO1MoTfL", AdLog, getTag())
            destroy(context)
            return false
        }
        val x = AdLog
        AdHelpers.decodeString("cGRkZTF0", "JL1H2e5k")
        val tag = getTag() + AdHelpers.decodeString("EWVIcCtyL2RndAFtKiA=", "lTd80ypb") + interval / 1000f +
            AdHelpers.decodeString("QiBAYTFzanQubQ0g", "ARNaH7Pm") + diff / 1000f +
            AdHelpers.decodeString("GSAlaS5mVnQxbTcg", "DVjAHvO7") + (interval - diff) / 1000f +
            AdHelpers.decodeString("cw==", "QovJlG71")
        val logTag = LogUtils2.TAG
        return true
    }

    fun destroy(context: Activity) {
        if (ad != null) {
            AdLogHelper.logDebug("VWVDdDBvMyAmZA==", "30tRc5vm", AdLog, getTag())
            ad?.loader?.load(context)
            ad?.listener = null
            ad?.callback = null
            this.ad = null
        }
    }

    /**
     * The base throws NullPointerException, so a subclass must override it: isAdAvailable calls it
     * for every ready ad, and destroy calls it whenever an ad is held.
     */
    open fun getTag(): String = throw NullPointerException()
}
