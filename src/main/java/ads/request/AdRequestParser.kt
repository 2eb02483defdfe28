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
     * Reads a JSON array of strings and appends one AdUnit per string whose prefix is recognised.
     * Strings with no known prefix are skipped, and a malformed array stops parsing, keeping the
     * units already added.
     */
    fun parseRequests(adUnits: ArrayList<AdUnit>,  data: String,  accountId: String?, layoutConfig: AdLayoutConfig?) {
        try {
            val jsonArray = JSONArray(data)
            val jsonArrayLength = jsonArray.length()
            for (i in 0 until jsonArrayLength) {
                val jsonArrayString: String = jsonArray.getString(i)
                // replace() removes every occurrence of the prefix, not only the leading one. For
                // example, "in_m-b-123" gives the placement "123".
                if (jsonArrayString.startsWith("in_m-b-")) {
                    val str = jsonArrayString.replace("in_m-b-", "")
                    // accountId must be non-null once a banner, interstitial or video prefix
                    // matches. The !! throws a NullPointerException, which the JSONException
                    // handler does not catch.
                    if (str.isNotEmpty() && accountId!!.isNotEmpty()) {
                        var adExtras = AdExtras(str)
                        adExtras.bundle.putString("account_id", accountId)
                        adUnits.add(AdUnit(InMobiAdType.BANNER, jsonArrayString, adExtras))
                    }
                } else if (jsonArrayString.startsWith("in_m-i-")) {
                    val str = jsonArrayString.replace("in_m-i-", "")
                    if (str.isNotEmpty() && accountId!!.isNotEmpty()) {
                        var adExtras2 = AdExtras(str)
                        adExtras2.bundle.putString("account_id", accountId)
                        adUnits.add(AdUnit(InMobiAdType.INTERSTITIAL, jsonArrayString, adExtras2))
                    }
                } else if (jsonArrayString.startsWith("in_m-v-")) {
                    val str = jsonArrayString.replace("in_m-v-", "")
                    if (str.isNotEmpty() && accountId!!.isNotEmpty()) {
                        var adExtras3 = AdExtras(str)
                        adExtras3.bundle.putString("account_id", accountId)
                        adUnits.add(AdUnit(InMobiAdType.VIDEO, jsonArrayString, adExtras3))
                    }
                } else if (jsonArrayString.startsWith("in_m-n-")) {
                    // The empty-placement and empty-account checks for native units are done
                    // inside the helper, not here.
                    AdHelpers.addAccountAd(adUnits, ProductDetailsCallback(accountId, jsonArrayString.replace("in_m-n-", "")), layoutConfig, jsonArrayString)
                } else if (jsonArrayString.startsWith("in_m-nb-")) {
                    AdHelpers.addAccountLayoutAd(adUnits, ProductDetailsCallback(accountId, jsonArrayString.replace("in_m-nb-", "")), layoutConfig, jsonArrayString)
                }
            }
        } catch (e : JSONException) {
            e.printStackTrace()
        }
    }
}
