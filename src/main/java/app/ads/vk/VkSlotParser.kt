/*
 * Turns a JSON array of slot strings into AdUnit entries appended to the given list, choosing the
 * component name by the string's prefix. For "vk-n-", "vk-nb-" and "vk-nbn-", a non-null
 * AdLayoutConfig adds "layout_id" (only when non-zero) and "ad_choices_position" 0 to the extras
 * bundle. "vk-n-" also gets "ban_video" false. Entries with "vk-b-", "vk-i-" or "vk-v-" get extras
 * with no added bundle keys. Strings with an unknown prefix, or with nothing after the prefix, are
 * skipped.
 */
package app.ads.vk

import android.os.Bundle
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import ads.extras.AdExtras
import ads.layout.AdLayoutConfig
import adunit.AdUnit
import java.util.ArrayList

object VkSlotParser {
    @JvmStatic
    fun parseAdList(
        list: ArrayList<AdUnit>,
        json: String,
        adLayoutConfig: AdLayoutConfig?
    ) {
        try {
            // Malformed JSON or an unreadable element throws JSONException, which is caught below.
            // Units appended before the failure stay in the list, and later entries are lost.
            val jSONArray = JSONArray(json)
            val length = jSONArray.length()
            for (i in 0 until length) {
                val optString = jSONArray.getString(i)
                val extras: AdExtras?
                var substring: String?
                if (optString.startsWith("vk-n-", false)) {
                    // replace() removes every occurrence, not only the leading one. For example,
                    // "vk-n-123" gives "123", and "vk-n-" alone gives an empty string, which is
                    // skipped.
                    substring = optString.replace("vk-n-", "")
                    if (!TextUtils.isEmpty(substring)) {
                        extras = AdExtras(substring)
                        // With a null config nothing is put in the bundle, so readers of these
                        // keys fall back to their own defaults.
                        adLayoutConfig?.let {
                            if (it.layoutId != 0) {
                                (extras.bundle as Bundle).putInt("layout_id", adLayoutConfig.layoutId)
                            }
                            (extras.bundle as Bundle).putInt("ad_choices_position", 0)
                            (extras.bundle as Bundle).putBoolean("ban_video", false)
                        }
                        // The AdUnit keeps the full original string, prefix included, as its
                        // second argument.
                        list.add(AdUnit(ClassNames.secondaryComponentName, optString, extras))
                    }
                } else if (optString.startsWith("vk-nb-", false)) {
                    substring = optString.replace("vk-nb-", "")
                    if (!TextUtils.isEmpty(substring)) {
                        extras = AdExtras(substring)
                        adLayoutConfig?.let {
                            if (it.layoutId != 0) {
                                (extras.bundle as Bundle).putInt("layout_id", adLayoutConfig.layoutId)
                            }
                            (extras.bundle as Bundle).putInt("ad_choices_position", 0)
                        }
                        list.add(AdUnit(ClassNames.tertiaryComponentName, optString, extras))
                    }
                } else if (optString.startsWith("vk-nbn-", false)) {
                    substring = optString.replace("vk-nbn-", "")
                    if (!TextUtils.isEmpty(substring)) {
                        extras = AdExtras(substring)
                        adLayoutConfig?.let {
                            if (it.layoutId != 0) {
                                (extras.bundle as Bundle).putInt("layout_id", adLayoutConfig.layoutId)
                            }
                            (extras.bundle as Bundle).putInt("ad_choices_position", 0)
                        }
                        list.add(
                            AdUnit(
                                ClassNames.quaternaryComponentName,
                                optString,
                                extras
                            )
                        )
                    }
                } else if (optString.startsWith("vk-b-", false)) {
                    substring = optString.replace("vk-b-", "")
                    if (!TextUtils.isEmpty(substring)) {
                        extras = AdExtras(substring)
                        // No layout keys are written for these prefixes, even when a config is
                        // given.
                        list.add(AdUnit(ClassNames.primaryComponentName, optString, extras))
                    }
                } else if (optString.startsWith("vk-i-", false)) {
                    substring = optString.replace("vk-i-", "")
                    if (!TextUtils.isEmpty(substring)) {
                        extras = AdExtras(substring)
                        list.add(AdUnit(ClassNames.quinaryComponentName, optString, extras))
                    }
                } else if (optString.startsWith("vk-v-", false)) {
                    substring = optString.replace("vk-v-", "")
                    if (!TextUtils.isEmpty(substring)) {
                        extras = AdExtras(substring)
                        list.add(AdUnit(ClassNames.senaryComponentName, optString, extras))
                    }
                }
            }
        } catch (e: JSONException) {
            // The error is only printed, and the caller gets no signal other than a shorter list.
            e.printStackTrace()
        }
    }
}
