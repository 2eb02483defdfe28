package app.ads2

import android.app.Activity

import adholder.AdHolder
import app.adids.AdIds
import adqueue.Queue2
import app.adunits.ExtraAdUnit
import app.adunits.FallbackAdUnit
import app.adunits.FloorAdUnit
import app.adunits.PrimaryAdUnit
import app.analytics2.RemoteConfig
import app.billing.config.BillingConfig
import app.country.AdCountry
import app.data2.ReaderSettings
import ads.request.StringDecoder.MessageFormatter
import app.mediation.MediationAdUnit
import app.partner.PartnerAdUnit
import app.partner.PartnerBidUnit
import prefs.PrefsHelper
import app.support.UserPrefs
import app.support.PdfStrings
import app.support.AppLog
import app.support.LogUtils2
import ads.request.StringDecoder.AdLogHelper

/**
 * Base for interstitial loading: keeps the current ad, its timestamps and the loading state.
 */
abstract class AdLoader {
    @JvmField
    var ad: AdHolder? = null
    @JvmField
    var loadTime: Long = 0
    @JvmField
    var shownTime: Long = 0
    @JvmField
    var loading: Boolean = false
    @JvmField
    var loaded: Boolean = false

    fun release(activity: Activity) {
        if (ad != null) {
            AdLog.logInfo(
                TAG, PdfStrings.decode("", "")
            )
            ad!!.loader?.load(activity)
            ad!!.listener = null
            ad!!.context = null
            ad = null
        }
        InterstitialAdManager.instance = null
    }

    fun isExpired(activity: Activity): Boolean {
        if (ad?.loader?.isReady() == true) {
            val percent = RemoteConfig.alphaKeys
            ReaderSettings
            val intervalMs = PrefsHelper.getValue(
                activity,
                null,
                PdfStrings.decode("", ""),
                30,
            ) * 60 * 1000L
            val currentTime = System.currentTimeMillis()
            if (currentTime > loadTime + intervalMs) {
                AdLog.logInfo(
                    TAG, PdfStrings.decode("", "")
                )
                this.release(activity)
                return false
            } else {
                val elapsed = currentTime - this.loadTime
                val tag = PdfStrings.decode("", "")
                val msg =
                    PdfStrings.decode("", "") + intervalMs / 1000f + PdfStrings.decode(
                        "", ""
                    ) + elapsed / 1000f + PdfStrings.decode("", "") + (intervalMs - elapsed) / 1000f + PdfStrings.decode(
                        "", ""
                    )
                val tag1 = LogUtils2.TAG
                return true
            }
        } else {
            return false
        }
    }

    fun load(activity: Activity) {
        if (!enabled) return
        val tag = TAG
        if (loading) {
            val elapsed = System.currentTimeMillis() - shownTime
            val baseInterval = RemoteConfig.alphaKeys
            ReaderSettings
            val intervalMs = PrefsHelper.getValue(
                activity,
                null,
                PdfStrings.decode("", ""),
                30,
            ) * 60 * 1000L
            if (elapsed > intervalMs) {
                AdLogHelper.log(
                    "GGRIcgxxGGUKdEx0Im0gbwN0",
                    "6jlsKmgf",
                    AdLog, tag
                )
            } else {
                AdLogHelper.log(
                    "UGQQcidxP2U0dAFuKCxEcyFpESAVbw9k",
                    "TRLAy0tR",
                    AdLog, tag
                )
                return
            }
        }
        if (isExpired(activity)) {
            AdLogHelper.log(
                "WWFDICNkZiA0awFwb2wLYWQ=",
                "jcn2WXaS", AdLog, tag
            )
        } else {
            if (resetPending) {
                loaded = false
                resetPending = false
                AdLogHelper.log(
                    "Qmhfd389d2QicxxyIHk=",
                    "SOvx0OAw", AdLog, tag
                )
            }
            if (ad != null) {
                try {
                    AdLog.logInfo(
                        tag, PdfStrings.decode("", "")
                    )
                    if (ad!!.loader != null) {
                        ad!!.loader!!.load(activity)
                    }
                    ad!!.listener = null
                    ad!!.context = null
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (BillingConfig.hasEntitlement()) {
                val billingTag =
                    PdfStrings.decode("", "")
                MessageFormatter.log(
                    "CXINbQB1ACAMcwlyZyA2ax9wRmwNYWQ=",
                    "6LoL2rGr",
                    AdLog,
                    billingTag
                )
                this.release(activity)
            } else {
                AdLogHelper.log(
                    "I28iZGFhZA==", "eJOCA7HR", AdLog,
                    tag,
                )
                loading = true
                val holder = AdHolder()
                ad = holder
                val requests = Queue2(AdLoadListener(this as InterstitialAdManager))
                if (UserPrefs.getInstance(activity).debugEnabled) {
                    AppLog.TAG
                    ReaderSettings
                }
                AdIds.TAG
                val country = AdCountry.getCode(activity)
                // Map the country code to its ad unit group; unlisted countries use the default set.
                val group = when (country) {
                    PdfStrings.decode("", "") -> 7
                    PdfStrings.decode("", "") -> 1
                    PdfStrings.decode("", "") -> 8
                    PdfStrings.decode("", "") -> 10
                    PdfStrings.decode("", "") -> 3
                    PdfStrings.decode("", "") -> 9
                    PdfStrings.decode("", "") -> 6
                    PdfStrings.decode("", "") -> 0
                    PdfStrings.decode("", "") -> 5
                    PdfStrings.decode("", "") -> 2
                    PdfStrings.decode("", "") -> 11
                    PdfStrings.decode("", "") -> 4
                    else -> -1
                }
                val partnerBidKey = AdIds.PARTNER_BID_KEY
                val partnerKey = AdIds.PARTNER_KEY
                val list = when (group) {
                    0 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_1),
                        FloorAdUnit(AdIds.FLOOR_GROUP_1_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_1_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_1), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_1),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_1)
                    )
                    1 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_2),
                        FloorAdUnit(AdIds.FLOOR_GROUP_2_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_2_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_2), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_2),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_2)
                    )
                    2, 3 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_3),
                        FloorAdUnit(AdIds.FLOOR_GROUP_3_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_3_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_3), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_3),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_3)
                    )
                    4, 5 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_4),
                        FloorAdUnit(AdIds.FLOOR_GROUP_4_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_4_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_4), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_4),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_4)
                    )
                    6, 7, 8 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_5),
                        FloorAdUnit(AdIds.FLOOR_GROUP_5_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_5_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_5), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_5),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_5)
                    )
                    9, 10 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_6),
                        FloorAdUnit(AdIds.FLOOR_GROUP_6_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_6_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_6), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_6),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_6)
                    )
                    11 -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_GROUP_7),
                        FloorAdUnit(AdIds.FLOOR_GROUP_7_FIRST), null, FloorAdUnit(AdIds.FLOOR_GROUP_7_SECOND),
                        FallbackAdUnit(AdIds.FALLBACK_GROUP_7), null, null,
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_GROUP_7),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_GROUP_7)
                    )
                    else -> AdIds.buildUnits(
                        activity, null, PrimaryAdUnit(AdIds.PRIMARY_DEFAULT),
                        FloorAdUnit(AdIds.FLOOR_DEFAULT_FIRST), FloorAdUnit(AdIds.FLOOR_DEFAULT_SECOND),
                        FloorAdUnit(AdIds.FLOOR_DEFAULT_THIRD), FallbackAdUnit(AdIds.FALLBACK_DEFAULT),
                        MediationAdUnit(AdIds.MEDIATION_DEFAULT), ExtraAdUnit(AdIds.EXTRA_DEFAULT),
                        PartnerAdUnit(partnerKey, AdIds.PARTNER_DEFAULT),
                        PartnerBidUnit(partnerBidKey, AdIds.PARTNER_BID_DEFAULT)
                    )
                }
                requests.addAll(list)
                holder.load(activity, requests, false)
                shownTime = System.currentTimeMillis()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = PdfStrings.decode("", "")

        @JvmField
        var enabled: Boolean = true

        @JvmField
        var resetPending = false
    }
}
