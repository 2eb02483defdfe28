/*
 * Turns a JSON array of ad-unit strings into AdUnit objects appended to a caller-supplied list.
 * Each entry must first contain the app package text with "pub" removed. Its prefix then picks the
 * ad type: the admob- family uses the remainder as is, and the am1- family first passes it through
 * FlagValueProvider.ensureAppPubPrefix. Native entries go to AdHelpers.addLayoutAd. The other
 * types are built here with an AdExtras holding the stripped unit, plus keys drawn from the layout
 * and position configs.
 */
package ads.admob

import android.os.Bundle
import ads.AdType as AdPaidReporter
import android.text.TextUtils

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

import ads.config.AdPositionConfig
import ads.config.AdSource
import ads.layout.AdLayoutConfig
import ads.extras.AdExtras
import adunit.AdUnit
import ads.request.AdHelpers
import app.flags.FlagValueProvider

object AdUnitParser {

    /**
     * Mutates adUnits in place and returns nothing. An entry adds nothing when it fails the
     * package filter, matches no prefix or leaves an empty unit, so input with no usable entries
     * leaves the list unchanged.
     */
    @JvmStatic
    fun parseAdUnits(
        adUnits: ArrayList<AdUnit>,
        jsonString: String,
        layoutConfig: AdLayoutConfig,
        appPackage: String,
        positionConfig: AdPositionConfig?
    ) {
        try {
            // An invalid JSON string throws here and is caught below, leaving the list untouched.
            // A failure at a later entry stops the loop but keeps every unit already added.
            var entries = JSONArray(jsonString)
            val length = entries.length()
            var index = 0
            while (index < length) {
                val entry = entries.getString(index)
                // Every "pub" is removed from appPackage before the substring test, so with
                // appPackage "pub-42" the needle is "-42", and an entry "admob-b-x-42" passes.
                if (entry.contains(appPackage.replace("pub", ""), false)) {
                    // "admob-nb-x" does not start with "admob-n-", since "b" follows the "n", so
                    // testing the shorter prefix first does not shadow the native-banner branch;
                    // the same holds for "am1-n-" and "am1-nb-".
                    if (entry.startsWith("admob-n-", false)) {
                        // replace strips every occurrence of the prefix, not only the leading one.
                        // Unlike the other branches, no empty-unit check is made here before the
                        // remainder is handed to addLayoutAd.
                        AdHelpers.addLayoutAd(adUnits, AdSource(entry.replace("admob-n-", "")), entry, layoutConfig)
                    } else if (entry.startsWith("admob-nb-", false)) {
                        val unit = entry.replace("admob-nb-", "")
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            val layoutId = layoutConfig.layoutId
                            // A zero layoutId adds no layout_id key, while ad_choices_position is
                            // always set to 1 for native banners.
                            if (layoutId != 0) {
                                (extras.bundle as Bundle).putInt("layout_id", layoutId)
                            }
                            (extras.bundle as Bundle).putInt("ad_choices_position", 1)
                            // The AdUnit keeps the full prefixed entry, while the extras carry
                            // only the stripped unit.
                            adUnits.add(AdUnit(AdPaidReporter.NATIVE_BANNER, entry, extras))
                        }
                    } else if (entry.startsWith("admob-b-", false)) {
                        val unit = entry.replace("admob-b-", "")
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            adUnits.add(AdUnit(AdPaidReporter.BANNER, entry, extras))
                        }
                    } else if (entry.startsWith("admob-i-", false)) {
                        val unit = entry.replace("admob-i-", "")
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            // Interstitials get ad_position_key only when a position config is
                            // supplied; without one the bundle has no such key.
                            if (positionConfig != null) {
                                (extras.bundle as Bundle).putString("ad_position_key", positionConfig.positionKey as String)
                            }
                            adUnits.add(AdUnit(AdPaidReporter.INTERSTITIAL, entry, extras))
                        }
                    } else if (entry.startsWith("admob-v-", false)) {
                        val unit = entry.replace("admob-v-", "")
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            adUnits.add(AdUnit(AdPaidReporter.VIDEO, entry, extras))
                        }
                    } else if (entry.startsWith("admob-o-", false)) {
                        val unit = entry.replace("admob-o-", "")
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            adUnits.add(AdUnit(AdPaidReporter.OPEN, entry, extras))
                        }
                    } else if (entry.startsWith("am1-n-", false)) {
                        // The am1- branches mirror the admob- ones, except that the stripped text
                        // goes through ensureAppPubPrefix, and any empty check applies to its
                        // result.
                        val unit = FlagValueProvider.ensureAppPubPrefix(entry.replace("am1-n-", ""))
                        AdHelpers.addLayoutAd(adUnits, AdSource(unit), entry, layoutConfig)
                    } else if (entry.startsWith("am1-nb-", false)) {
                        val unit = FlagValueProvider.ensureAppPubPrefix(entry.replace("am1-nb-", ""))
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            val layoutId2 = layoutConfig.layoutId
                            if (layoutId2 != 0) {
                                (extras.bundle as Bundle).putInt("layout_id", layoutId2)
                            }
                            (extras.bundle as Bundle).putInt("ad_choices_position", 1)
                            adUnits.add(AdUnit(AdPaidReporter.NATIVE_BANNER, entry, extras))
                        }
                    } else if (entry.startsWith("am1-b-", false)) {
                        val unit = FlagValueProvider.ensureAppPubPrefix(entry.replace("am1-b-", ""))
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            adUnits.add(AdUnit(AdPaidReporter.BANNER, entry, extras))
                        }
                    } else if (entry.startsWith("am1-i-", false)) {
                        val unit = FlagValueProvider.ensureAppPubPrefix(entry.replace("am1-i-", ""))
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            if (positionConfig != null) {
                                (extras.bundle as Bundle).putString("ad_position_key", positionConfig.positionKey as String)
                            }
                            adUnits.add(AdUnit(AdPaidReporter.INTERSTITIAL, entry, extras))
                        }
                    } else if (entry.startsWith("am1-v-", false)) {
                        val unit = FlagValueProvider.ensureAppPubPrefix(entry.replace("am1-v-", ""))
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            adUnits.add(AdUnit(AdPaidReporter.VIDEO, entry, extras))
                        }
                    } else if (entry.startsWith("am1-o-", false)) {
                        val unit = FlagValueProvider.ensureAppPubPrefix(entry.replace("am1-o-", ""))
                        if (!TextUtils.isEmpty(unit)) {
                            val extras = AdExtras(unit)
                            adUnits.add(AdUnit(AdPaidReporter.OPEN, entry, extras))
                        }
                    }
                }
                index++
            }
        } catch (e: JSONException) {
            // Parse errors are only printed, so the caller learns nothing beyond how many units
            // were added before the failure.
            e.printStackTrace()
        }
    }
}
