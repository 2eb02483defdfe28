package app.ads2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ad.AppOpenAdManager
import app.ad.InterstitialAdManager
import app.ads2.InterstitialAdManager as FullScreenAdManager
import app.ads2.AdLog
import app.analytics2.TrackingHelper
import app.billing.config.BillingConfig
import app.function.Callback
import app.pdffiles.FileItem
import app.support.IntSettingLoader
import app.support.ThresholdConfig
import app.ui3.BaseActivity
import ads.request.StringDecoder.MessageFormatter
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import ads.request.StringDecoder.StringCodec.decodeString

object AdDisplayGate {

    @JvmField
    val tag: String = decodeString("", "")

    @JvmField
    var adController: FileItem? = null


    @JvmStatic
    fun shouldShowInterstitial(fragment: FragmentActivity): Boolean {
        if (BillingConfig.hasEntitlement()) {
            MessageFormatter.logDecoded("QXJVbSt1JyAycw1yYyAXayNwQXMRbxlTFHA0bChtFG5FRkVsLkFk","aDMq7TGs",AdLog.TAG, decodeString("", ""))
            return false
        }
        if (!canShowAd(tag, fragment)) {
            return false
        }
        if (AppOpenAdManager.getInstance().isAdAvailable(fragment)) {
            return true
        }
        if (InterstitialAdManager.getInstance().isAdAvailable(fragment)) {
            return true
        }
        if (!FullScreenAdManager.getInstance(fragment).isExpired(fragment)) {
            return false
        }
        FullScreenAdManager.getInstance(fragment)
        return FullScreenAdManager.canShowAd()
    }

    @JvmStatic
    fun showPendingAd(fragment: FragmentActivity) {
        if (BillingConfig.hasEntitlement()) {
            MessageFormatter.logDecoded(
                "QXJVbSt1JyAycw1yYyAXayNwQXMRbxlTQHAhbFBtDG5FRkVsLkFk","5Q5iLnpK", AdLog.TAG,
                decodeString("", "")
            )
            return
        }
        when {
            AppOpenAdManager.getInstance().isAdAvailable(fragment) -> {
                MessageFormatter.logDecoded("CnUYcAVlAGUXdExzI28yIAVwCmERaFpmFmwlIAlk","4UzFcIhT", AdLog.TAG, tag)
                TrackingHelper.logInternal(fragment, decodeString("", ""), decodeString("", ""), decodeString("", ""))
                AppOpenAdManager.getInstance().showedOnSplash = true
                AppOpenAdManager.getInstance().showAd(fragment, null)
            }
            InterstitialAdManager.getInstance().isAdAvailable(fragment) -> {
                MessageFormatter.logDecoded("AHVBcC1lHGU2dHJzK28UIENvWmwQIAl1P2xTYWQ=","nOs1Aq8A", AdLog.TAG, tag)
                TrackingHelper.logInternal(fragment, decodeString("", ""), decodeString("", ""), decodeString("", ""))
                InterstitialAdManager.getInstance().showAd(fragment, null)
            }
            else -> {
                val manager = FullScreenAdManager.getInstance(fragment)
                if (manager.isExpired(fragment) && FullScreenAdManager.canShowAd()) {
                    MessageFormatter.logDecoded("CnUYcAVlAGUXdExzI28yIAZyA3YLZQ0gInUebElhZA==","CPBFDrij", AdLog.TAG, tag)
                    TrackingHelper.logInternal(fragment, decodeString("", ""), decodeString("", ""), decodeString("", ""))
                    manager.showAd(fragment)
                }
            }
        }
    }

    @JvmStatic
    fun showAdForPlacement(placement: String, host: Activity): Boolean {
        if (!canShowAd(decodeString("", ""), host)) {
            return false
        }
        if (BillingConfig.hasEntitlement()) {
            MessageFormatter.logDecoded("OHIHbT91WiAtczdybyAQa15wFXMLbxhUPG8fcxZ1LmwJZA=="
                ,"V6HbV7b2", AdLog.TAG, decodeString("", ""))
            return false
        }
        when {
            AppOpenAdManager.getInstance().isAdAvailable(host) -> {
                MessageFormatter.logDecoded("OWhcd2hzRGw5czogJXUPbBdhZA==","dAJ3H4TK", AdLog.TAG, decodeString("", ""))
                TrackingHelper.logInternal(host, decodeString("", ""), decodeString("", ""), placement)
                AppOpenAdManager.getInstance().showedOnSplash = true
                AppOpenAdManager.getInstance().showAd(host, null)
                return true
            }
            InterstitialAdManager.getInstance().isAdAvailable(host) -> {
                MessageFormatter.logDecoded("QWged0p0I280c3JmNmwPIFZk","GY2qjLEq", AdLog.TAG, decodeString("", ""))
                TrackingHelper.logInternal(host, decodeString("", ""), decodeString("", ""), placement)
                InterstitialAdManager.getInstance().showAd(host, null)
                return true
            }
            else -> {
                val manager = FullScreenAdManager.getInstance(host)
                if (manager.isExpired(host) && FullScreenAdManager.canShowAd()) {
                    MessageFormatter.logDecoded("GGhYd2hwBGUuaTd3Y2YWbFsgVGQ=","Mrk7HvLW", AdLog.TAG, decodeString("", ""))
                    TrackingHelper.logInternal(host, decodeString("", ""), decodeString("", ""), placement)
                    manager.showAd(host)
                    return true
                }
            }
        }

        return false
    }

    // True once more time than the configured interval has passed since the stored timestamp.
    @JvmStatic
    fun canShowAd(route: String, host: Activity): Boolean {
        val thresholdMs = IntSettingLoader.getLong(ThresholdConfig.AD_INTERVAL)
        val nowMs = System.currentTimeMillis()
        val prefKey = decodeString("", "")
        val prefs = AppPrefs.getPreferences(host)
        val lastTimeMs: Long = try {
            prefs.getLong(prefKey, -1L)
        } catch (ex: Exception) {
            ex.printStackTrace()
            -1L
        }

        val delta = nowMs - lastTimeMs
        val canShow = (delta - thresholdMs) > 0L

        if (!canShow) {
            val msg = decodeString("", "") +
                    "${thresholdMs / 1000.0f}" +
                    decodeString("", "") +
                    "${delta / 1000.0f}" +
                    decodeString("", "") +
                    "${((thresholdMs - delta) / 1000.0f)}" +
                    decodeString("", "")
            AdLog.logWithDetail(route, msg, "")
        }

        return canShow
    }

    @JvmStatic
    fun notifyRemainingWait(route: Activity, callback: Callback) {
        when {
            AppOpenAdManager.getInstance().isAdAvailable(route) -> {
                AdLog.logWithDetail(
                    decodeString("", ""),
                    decodeString("", ""),
                    ""
                )
            }
            InterstitialAdManager.getInstance().isAdAvailable(route) -> {
                AdLog.logWithDetail(
                    decodeString("", ""),
                    decodeString("", ""),
                    ""
                )
            }
            BillingConfig.hasEntitlement() -> {
                MessageFormatter.logDecoded("QXJVbSt1JyAycw1yYyAXayNwQWwWYQpQE2VOaRx3P3VdbHFk","a8yyXBOi",AdLog.TAG, decodeString("", ""))
            }
            else -> {
                val manager = FullScreenAdManager.getInstance(route)
                if (FullScreenAdManager.canShowAd()) {
                    MessageFormatter.logDecoded("FW8JZElwH2UPaQl3a0Fk","buYrKYZe", AdLog.TAG, decodeString("", ""))
                    manager.load(route)
                }
                else if (FullScreenAdManager.inInterval) {
                    val waitMs = FullScreenAdManager.intervalMs - FullScreenAdManager.elapsedMs
                    if (waitMs > 0L) {
                        callback.invoke(waitMs)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun showAdIfReady(fragment: BaseActivity): Boolean {
        if (!canShowAd(decodeString("", ""), fragment)) {
            return false
        }
        if (BillingConfig.hasEntitlement()) {
            MessageFormatter.logDecoded("QXJVbSt1JyAycw1yYyAXayNwQXMRbxlQQ2U8aRR3dnVdbHFk"
                ,"1Jq0czsq", AdLog.TAG, decodeString("", ""))
            return false
        }
        when {
            AppOpenAdManager.getInstance().isAdAvailable(fragment) -> {
                MessageFormatter.logDecoded("CmgHd0lzHWwYcwQgLXUpbFZhZA=="
                    ,"zBfunClA", AdLog.TAG, decodeString("", ""))
                TrackingHelper.logInternal(fragment, decodeString("", ""), decodeString("", ""), decodeString("", ""))
                AppOpenAdManager.getInstance().showedOnSplash = true
                AppOpenAdManager.getInstance().showAd(fragment, null)
                return true
            }
            else -> {
                val manager = FullScreenAdManager.getInstance(fragment)
                if (manager.isExpired(fragment) && FullScreenAdManager.canShowAd()) {
                    MessageFormatter.logDecoded("Qmhfd2JwOGUxaQ13b2YRbCYgAGQ=","67h7ma4r", AdLog.TAG, decodeString("", ""))
                    TrackingHelper.logInternal(fragment, decodeString("", ""), decodeString("", ""), decodeString("", ""))
                    manager.showAd(fragment)
                    return true
                }
            }
        }

        if (InterstitialAdManager.getInstance().isAdAvailable(fragment)) {
            MessageFormatter.logDecoded(
                "Qmhfd2J0JW8rc0hmOmwIICtk",

                "xtFf0Ywy", AdLog.TAG, decodeString("", "")
            )
            TrackingHelper.logInternal(fragment, decodeString("", ""), decodeString("", ""), decodeString("", ""))
            InterstitialAdManager.getInstance().showAd(fragment, null)
            return true
        }
        return false
    }



}
