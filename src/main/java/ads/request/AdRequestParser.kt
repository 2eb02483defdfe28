/*
 * Turns a JSON array of prefixed strings into AdUnit entries appended to the caller's list. Each
 * entry's prefix picks the unit type. Three prefixes are handled inline with the given accountId.
 * The other two are passed to AdHelpers.addAccountAd and addAccountLayoutAd, wrapped in a
 * ProductDetailsCallback together with layoutConfig. The full entry string becomes each unit's
 * path.
 */
package ads.request

import ads.extras.AdExtras
import ads.AdType as InMobiAdType
import ads.layout.AdLayoutConfig
import adunit.AdUnit
import app.annotation.ProductDetailsCallback

import org.json.JSONArray
import org.json.JSONException

object AdRequestParser {
    /**
     * Entries that match no prefix are skipped. A JSONException from parsing or from reading an
     * entry ends the loop and is only printed, so units added before it stay in the list.
     */
    fun parseRequests(adUnits: ArrayList<AdUnit>,  data: String,  accountId: String?, layoutConfig: AdLayoutConfig?) {
        try {
            val jsonArray = JSONArray(data)
            val jsonArrayLength = jsonArray.length()
            for (i in 0 until jsonArrayLength) {
                val entry: String = jsonArray.getString(i)
                if (entry.startsWith("in_m-b-")) {
                    // replace removes every occurrence of the prefix, not only the leading one,
                    // and an empty remainder adds no unit.
                    val placement = entry.replace("in_m-b-", "")
                    if (placement.isNotEmpty() && accountId!!.isNotEmpty()) {
                        var adExtras = AdExtras(placement)
                        adExtras.bundle.putString("account_id", accountId)
                        adUnits.add(AdUnit(InMobiAdType.BANNER, entry, adExtras))
                    }
                } else if (entry.startsWith("in_m-i-")) {
                    val placement = entry.replace("in_m-i-", "")
                    if (placement.isNotEmpty() && accountId!!.isNotEmpty()) {
                        var adExtras2 = AdExtras(placement)
                        adExtras2.bundle.putString("account_id", accountId)
                        adUnits.add(AdUnit(InMobiAdType.INTERSTITIAL, entry, adExtras2))
                    }
                } else if (entry.startsWith("in_m-v-")) {
                    val placement = entry.replace("in_m-v-", "")
                    if (placement.isNotEmpty() && accountId!!.isNotEmpty()) {
                        var adExtras3 = AdExtras(placement)
                        adExtras3.bundle.putString("account_id", accountId)
                        adUnits.add(AdUnit(InMobiAdType.VIDEO, entry, adExtras3))
                    }
                } else if (entry.startsWith("in_m-n-")) {
                    // in_m-nb- entries do not match in_m-n-, since the character after in_m-n is b
                    // rather than -, so the order of these two checks does not matter.
                    AdHelpers.addAccountAd(adUnits, ProductDetailsCallback(accountId, entry.replace("in_m-n-", "")), layoutConfig, entry)
                } else if (entry.startsWith("in_m-nb-")) {
                    AdHelpers.addAccountLayoutAd(adUnits, ProductDetailsCallback(accountId, entry.replace("in_m-nb-", "")), layoutConfig, entry)
                }
            }
        } catch (e : JSONException) {
            e.printStackTrace()
        }
    }
}
