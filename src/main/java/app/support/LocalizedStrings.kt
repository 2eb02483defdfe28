package app.support

import ads.request.StringDecoder
import android.text.TextUtils
import app.callbacks3.LazyValueSupplier
import app.data2.ReaderSettings
import app.model2.PreviewSettings
import org.json.JSONArray
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

object LocalizedStrings {
    @JvmField
    val keyOne = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyTwo = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyThree = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyFour = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyFive = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keySix = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keySeven = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyEight = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyNine = StringDecoder.AdHelpers.decodeString("", "")
    @JvmField
    val keyTen = StringDecoder.AdHelpers.decodeString("", "")

    // Default values per preference key.
    @JvmField
    val table = mapOf(
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        ),
        Pair(
            StringDecoder.AdHelpers.decodeString("", ""),
            arrayOf(StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        )
    )

    @JvmField
    val sharedCache = lazy(LazyValueSupplier(5))

    // Returns the stored value if it is empty or a valid JSON array, otherwise the default.
    @JvmStatic
    fun resolve(key: String): String {
        val seed = (table[key] ?: emptyArray()).toJsonArray()
        val stored = ReaderSettings.prefs.getString(key, seed) ?: ""
        return if (checks(stored)== true) stored else seed
    }

    private fun checks(value: String): Boolean =
        TextUtils.isEmpty(value) ||
                try {
                    JSONArray(value).length()
                    true
                } catch (e: Exception) {
                    false
                }


    @JvmStatic
    fun Array<String>.toJsonArray(): String {
        if (isEmpty()) return ""
        return JSONArray().apply {
            forEach { put(it) }
        }.toString()
    }

    @JvmStatic
    fun refreshConfig() {
        if (PreviewSettings.getInstance(ReaderApplication.getAppContext()).showToolbar) {
            Constants.configValue
            ReaderSettings
        }
    }

}
