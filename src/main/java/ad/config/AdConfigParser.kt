/*
 * Turns a JSON array of prefixed ad-unit strings into AdUnit entries appended to the caller's
 * adList. Each element is tested against a fixed chain of prefixes, and the first match picks the
 * AdType. The text left after removing the prefix becomes the id wrapped in AdExtras, while the
 * whole original string is passed as the unit's second argument. Settings from positionConfig and
 * config go into the extras bundle only for interstitial and native banner units, and native
 * entries are handed to CollectionUtils instead of being built here.
 */
package ad.config

import ads.extras.AdExtras
import ads.layout.AdLayoutConfig
import ads.config.AdPlacementId
import ads.config.AdPositionConfig
import ads.AdType
import adunit.AdUnit
import ads.request.StringDecoder.StringsUtil
import app.util2.CollectionUtils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import org.json.JSONArray
import org.json.JSONException

object AdConfigParser {

    /**
     * Appends to adList rather than replacing it, so entries already in the list stay and repeated
     * strings in adsJson produce repeated units. Elements matching none of the prefixes are
     * skipped silently. context is dereferenced only for the open-ad prefix, so null is accepted
     * when adsJson holds no such entry.
     */
    fun parseAds(
        context: Context?,
        adList: ArrayList<AdUnit>,
        adsJson: String,
        config: AdLayoutConfig,
        positionConfig: AdPositionConfig?
    ) {

        try {
            // An adsJson that is not a JSON array throws here, is caught below, and leaves adList
            // unchanged.
            val jsonArray = JSONArray(adsJson)
            for (i in 0 until jsonArray.length()) {
                // Example: "ad_m-b-abc" matches the banner prefix, giving id "abc" and
                // AdUnit(BANNER, "ad_m-b-abc", AdExtras("abc")).
                val next = jsonArray.getString(i)
                if (StringsUtil.startsWithPrefix(
                        next,
                        "ad_m-b-",
                        false
                    )) {
                    val adUnitId =
                        StringsUtil.replacePrefix(
                            next,
                            "ad_m-b-",
                            ""
                        )
                    // A bare prefix such as "ad_m-b-" leaves an empty id, and that element is
                    // dropped.
                    if (!TextUtils.isEmpty(
                            adUnitId
                        )) {
                        adList.add(
                            AdUnit(
                                AdType.BANNER,
                                next,
                                AdExtras(
                                    adUnitId
                                )
                            )
                        )
                    }
                } else if (StringsUtil.startsWithPrefix(
                        next,
                        "ad_m-i-",
                        false
                    )) {
                    val adUnitId =
                        StringsUtil.replacePrefix(
                            next,
                            "ad_m-i-",
                            ""
                        )
                    if (!TextUtils.isEmpty(
                            adUnitId
                        )) {
                        val extras =
                            AdExtras(
                                adUnitId
                            )
                        // Only interstitials carry the position key, and a null positionConfig
                        // leaves ad_position_key out of the bundle.
                        if (positionConfig != null) {
                            (extras.bundle as Bundle).putString(
                                "ad_position_key",
                                positionConfig.positionKey
                            )
                        }
                        adList.add(
                            AdUnit(
                                AdType.INTERSTITIAL,
                                next,
                                extras
                            )
                        )
                    }
                } else if (StringsUtil.startsWithPrefix(
                        next,
                        "ad_m-v-",
                        false
                    )) {
                    val adUnitId =
                        StringsUtil.replacePrefix(
                            next,
                            "ad_m-v-",
                            ""
                        )
                    if (!TextUtils.isEmpty(
                            adUnitId
                        )) {
                        adList.add(
                            AdUnit(
                                AdType.VIDEO,
                                next,
                                AdExtras(
                                    adUnitId
                                )
                            )
                        )
                    }
                } else if (StringsUtil.startsWithPrefix(
                        next,
                        "ad_m-o-",
                        false
                    )) {
                    // The not-null assertion on context throws before the id is checked, even when
                    // the id is empty. That exception is not a JSONException, so it escapes
                    // parseAds.
                    val adUnitId =
                        StringsUtil.replacePrefix(
                            next,
                            "ad_m-o-",
                            ""
                        )
                    // Open ads require a context
                    context!!
                    if (!TextUtils.isEmpty(
                            adUnitId
                        )) {
                        adList.add(
                            AdUnit(
                                AdType.OPEN,
                                next,
                                AdExtras(
                                    adUnitId
                                )
                            )
                        )
                    }
                } else if (StringsUtil.startsWithPrefix(
                        next,
                        "ad_m-n-",
                        false
                    )) {
                    // There is no empty-id check here. The stripped id goes into an AdPlacementId
                    // and, with the raw string and config, to CollectionUtils.addAdToList, which
                    // decides what is added.
                    CollectionUtils.addAdToList(
                        adList,
                        AdPlacementId(
                            StringsUtil.replacePrefix(
                                next,
                                "ad_m-n-",
                                ""
                            )
                        ),
                        next,
                        config
                    )
                } else if (StringsUtil.startsWithPrefix(
                        next,
                        "ad_m-nb-",
                        false
                    )) {
                    // "ad_m-nb-" strings never match the earlier "ad_m-n-" test because the
                    // character after "ad_m-n" differs, so the order of these two branches does
                    // not matter.
                    val adUnitId =
                        StringsUtil.replacePrefix(
                            next,
                            "ad_m-nb-",
                            ""
                        )
                    if (!TextUtils.isEmpty(
                            adUnitId
                        )) {
                        val extras =
                            AdExtras(
                                adUnitId
                            )
                        val layoutId = config.layoutId
                        // A layoutId of 0 counts as unset, and no layout_id key is written.
                        if (layoutId != 0) {
                            (extras.bundle as Bundle).putInt("layout_id", layoutId)
                        }
                        (extras.bundle as Bundle).putInt("ad_choices_position", 1)
                        adList.add(
                            AdUnit(
                                AdType.NATIVE_BANNER,
                                next,
                                extras
                            )
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // Printing is the only handling: units appended before the failing element remain in
            // adList, and later elements are not read.
            e.printStackTrace()
        }
    }

}
