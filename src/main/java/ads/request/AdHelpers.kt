/*
 * Builds AdUnit entries for an ad request list and holds small shared helpers. Each add*Ad method
 * checks its ids, fills an AdExtras bundle with keys taken from its config, and appends one AdUnit
 * of a fixed type to the caller's list; when an id is missing it leaves the list untouched.
 * AdRequestParser reaches addAccountAd and addAccountLayoutAd while it parses. The other helpers
 * cover argument checks, FileItem copying and naming, string decoding through Decoder, parsing of
 * letter-and-digit cell references, and logging through LogHelper gated on Analytics. The object
 * keeps no state of its own.
 */
package ads.request

import CrashReporting.Analytics
import ads.AdType as AdMobAdType
import ads.config.AdPositionConfig
import ads.config.AdSource
import ads.config.AdSource as Provider
import ads.config.AdSource as SimpleAdInfo
import ads.extras.AdExtras
import ads.AdType as InMobiAdType
import ads.layout.AdLayoutConfig
import adunit.AdUnit
import app.annotation.ProductDetailsCallback
import app.pdffiles.FileItem
import app.support.LogHelper
import ltd.sd.decode.Decoder

import android.text.TextUtils

import java.nio.charset.StandardCharsets
import java.util.ArrayList

object AdHelpers {
    /**
     * Adds nothing when adUnitId is null or empty, since TextUtils.isEmpty covers both cases;
     * otherwise it adds one SIMPLE unit whose extras carry only that id.
     */
    @JvmStatic fun addSimpleAd(adUnits: ArrayList<AdUnit>, simpleAdInfo: SimpleAdInfo, path: String) {
        if (TextUtils.isEmpty(simpleAdInfo.adUnitId)) {
            return
        }
        var adExtras : AdExtras = AdExtras(simpleAdInfo.adUnitId)
        adUnits.add(AdUnit(AdMobAdType.SIMPLE, path, adExtras))
    }

    /**
     * Same id check as addSimpleAd, and a null provider also adds nothing; the POSITIONED unit's
     * bundle also carries the config's positionKey under ad_position_key.
     */
    @JvmStatic fun addPositionedAd(adUnits: ArrayList<AdUnit>, provider: Provider?, path: String, adPositionConfig: AdPositionConfig) {
        if (provider != null) {
            if (!TextUtils.isEmpty(provider.adUnitId)) {
                var adExtras : AdExtras = AdExtras(provider.adUnitId)
                adExtras.bundle.putString("ad_position_key", adPositionConfig.positionKey)
                adUnits.add(AdUnit(AdMobAdType.POSITIONED, path, adExtras))
            }
        }
    }

    @JvmStatic fun addLayoutAd(adUnits: ArrayList<AdUnit>, adSource: AdSource, path: String, adLayoutConfig: AdLayoutConfig) {
        if (TextUtils.isEmpty(adSource.adUnitId)) {
            return
        }
        var adExtras : AdExtras = AdExtras(adSource.adUnitId)

        // A layoutId of 0 counts as unset and is not written, so the bundle then has no layout_id
        // key rather than a 0.
        adLayoutConfig.layoutId.takeIf { it != 0 }?.let {
            adExtras.bundle.putInt("layout_id", it)
        }

        // cover_width is written only for a positive width; a null coverSize or a width of 0
        // leaves the key out, while a width of 120.0 gives cover_width 120.0.
        adLayoutConfig.coverSize?.let {
            if (it.width() > 0.0F) {
                adExtras.bundle.putFloat("cover_width", it.width())
            }
        }

        // These two keys are written on every LAYOUT unit, whatever the config holds.
        adExtras.bundle.putInt("ad_choices_position", 1)
        adExtras.bundle.putBoolean("ban_video", false)
        adUnits.add(AdUnit(AdMobAdType.LAYOUT, path, adExtras))
    }

    /**
     * Both placementId and accountId must be non-null and non-empty. The extras are keyed by
     * placementId and carry accountId under account_id. When layoutConfig is given, the same
     * layout_id and cover_width rules as in addLayoutAd apply.
     */
    @JvmStatic fun addAccountAd(adUnits: ArrayList<AdUnit>, ad: ProductDetailsCallback, layoutConfig: AdLayoutConfig?, path: String) {
        var bannerPath = ad.placementId
        if (bannerPath != null) {
            if (bannerPath.isNotEmpty()) {
                // bannerPath is reused to hold accountId for the second pair of checks.
                bannerPath = ad.accountId
                if (bannerPath != null) {
                    if (bannerPath.isNotEmpty()) {
                        var adExtras = AdExtras(ad.placementId)
                        adExtras.bundle.putString("account_id", ad.accountId)
                        if (layoutConfig != null) {
                            layoutConfig.layoutId.takeIf { it != 0 }?.let { adExtras.bundle.putInt("layout_id", it) }
                            layoutConfig.coverSize?.let {
                                if (it.width() > 0.0f) {
                                    adExtras.bundle.putFloat("cover_width", it.width())
                                }
                            }
                        }
                        adUnits.add(AdUnit(InMobiAdType.NATIVE, path, adExtras))
                    }
                }
            }
        }
    }

    /**
     * Works like addLayoutAd but writes no cover_width or ban_video key; a null adSource adds
     * nothing.
     */
    @JvmStatic fun addMediaAd(adUnits: ArrayList<AdUnit>, adSource: AdSource?, path: String, adLayoutConfig: AdLayoutConfig) {
        if (adSource != null) {
            if (!TextUtils.isEmpty(adSource.adUnitId)) {
                var adExtras: AdExtras = AdExtras(adSource.adUnitId)
                adLayoutConfig.layoutId.takeIf { it != 0 }?.let { adExtras.bundle.putInt("layout_id", it) }
                adExtras.bundle.putInt("ad_choices_position", 1)
                adUnits.add(AdUnit(AdMobAdType.MEDIA, path, adExtras))
            }
        }
    }

    /**
     * Uses the same checks as addAccountAd and also accepts a null ad, which adds nothing. Only
     * layout_id is taken from layoutConfig, and the unit type is NATIVE_BANNER.
     */
    @JvmStatic fun addAccountLayoutAd(adUnits: ArrayList<AdUnit>, ad: ProductDetailsCallback?, layoutConfig: AdLayoutConfig?, path: String) {
        if (ad != null) {
            var bannerPath = ad.placementId
            if (bannerPath != null) {
                if (bannerPath.isNotEmpty()) {
                    bannerPath = ad.accountId
                    if (bannerPath != null) {
                        if (bannerPath.isNotEmpty()) {
                            var adExtras = AdExtras(ad.placementId)
                            adExtras.bundle.putString("account_id", ad.accountId)
                            if (layoutConfig != null) {
                                layoutConfig.layoutId.takeIf { it != 0 }?.let { adExtras.bundle.putInt("layout_id", it) }
                            }
                            adUnits.add(AdUnit(InMobiAdType.NATIVE_BANNER, path, adExtras))
                        }
                    }
                }
            }
        }
    }

    @JvmStatic fun checkArgument(errorMessage: String?, condition: Boolean) {
        if (!condition) {
            // String.valueOf turns a null message into the text "null", so the exception always
            // carries a message.
            throw IllegalArgumentException(java.lang.String.valueOf(errorMessage))
        }
    }

    /**
     * Zero passes; only negative values throw, and the exception has no message.
     */
    @JvmStatic fun checkNonNegative(index: Int) {
        if (index < 0) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic fun checkNotNull(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    /** The name a file shows under: its name, else the last part of its path. */
    @JvmStatic fun getDisplayName(fileItem: FileItem): String =
        fileItem.name ?: java.io.File(fileItem.path ?: "").name

    /**
     * Returns null for null input. Otherwise a fresh FileItem gets each field listed below
     * assigned from the source, and any field not assigned here keeps the value FileItem() starts
     * with.
     */
    @JvmStatic fun copyInfo(fileItem: FileItem?): FileItem? {
        val copyInfo = fileItem ?: return null
        var copy = FileItem()
        copy.id = copyInfo.id
        copy.uid = copyInfo.uid
        copy.type = copyInfo.type
        copy.status = copyInfo.status
        copy.name = copyInfo.name
        copy.path = copyInfo.path // the written FileItem keeps the path apart from originalPath; the merge items read it
        copy.size = copyInfo.size
        copy.originalPath = copyInfo.originalPath
        copy.progress = copyInfo.progress
        copy.createTime = copyInfo.createTime
        copy.updateTime = copyInfo.updateTime
        copy.url = copyInfo.url
        copy.localPath = copyInfo.localPath
        copy.mimeType = copyInfo.mimeType
        copy.md5 = copyInfo.md5
        copy.taskId = copyInfo.taskId
        copy.format = copyInfo.format
        copy.pageCount = copyInfo.pageCount
        copy.duration = copyInfo.duration
        copy.errorCode = copyInfo.errorCode
        copy.errorMessage = copyInfo.errorMessage
        copy.thumbnail = copyInfo.thumbnail
        copy.source = copyInfo.source
        copy.extra = copyInfo.extra
        copy.version = copyInfo.version
        copy.ownerId = copyInfo.ownerId
        copy.selected = copyInfo.selected
        copy.favorite = copyInfo.favorite
        copy.deleted = copyInfo.deleted
        copy.synced = copyInfo.synced
        return copy
    }

    @JvmStatic fun copyInfoInto(fileItem: FileItem?, to: FileItem?) {
        if (to == null && fileItem == null) {
            return
        }
        // Returns without changes when either argument is null.
        val copyInfoFrom = fileItem ?: return
        val copyInfoTo = to ?: return
        copyInfoFrom.id = copyInfoTo.id
        copyInfoFrom.uid = copyInfoTo.uid
        copyInfoFrom.type = copyInfoTo.type
        copyInfoFrom.status = copyInfoTo.status
        copyInfoFrom.name = copyInfoTo.name
        copyInfoFrom.path = copyInfoTo.path
        copyInfoFrom.size = copyInfoTo.size
        copyInfoFrom.originalPath = copyInfoTo.originalPath
        copyInfoFrom.progress = copyInfoTo.progress
        copyInfoFrom.createTime = copyInfoTo.createTime
        copyInfoFrom.updateTime = copyInfoTo.updateTime
        copyInfoFrom.url = copyInfoTo.url
        copyInfoFrom.localPath = copyInfoTo.localPath
        copyInfoFrom.mimeType = copyInfoTo.mimeType
        copyInfoFrom.md5 = copyInfoTo.md5
        copyInfoFrom.taskId = copyInfoTo.taskId
        copyInfoFrom.format = copyInfoTo.format
        copyInfoFrom.pageCount = copyInfoTo.pageCount
        copyInfoFrom.duration = copyInfoTo.duration
        copyInfoFrom.errorCode = copyInfoTo.errorCode
        copyInfoFrom.errorMessage = copyInfoTo.errorMessage
        copyInfoFrom.thumbnail = copyInfoTo.thumbnail
        copyInfoFrom.source = copyInfoTo.source
        copyInfoFrom.extra = copyInfoTo.extra
        copyInfoFrom.version = copyInfoTo.version
        copyInfoFrom.ownerId = copyInfoTo.ownerId
        copyInfoFrom.selected = copyInfoTo.selected
        copyInfoFrom.favorite = copyInfoTo.favorite
        copyInfoFrom.deleted = copyInfoTo.deleted
        copyInfoFrom.synced = copyInfoTo.synced
    }

    // Uses the raw bytes when the native decoder is not available.
    @JvmStatic fun decodeString(str: String, key: String): String {
        // Kotlin's toByteArray encodes as UTF-8, so without the decoder ordinary text comes back
        // unchanged after the UTF-8 decode below.
        var bytes = if (!Decoder.isLoaded) {
            str.toByteArray()
        } else {
            Decoder.decodeBytesNative(str, key)
        }
        return String(bytes, StandardCharsets.UTF_8)
    }

    // Appends the extension of originalPath to the name, except for directories.
    @JvmStatic fun buildAdPath( fileItem: FileItem?): String {
        // A null item yields an empty string, and a null name becomes empty before any extension
        // is added.
        val info = fileItem ?: return ""
        var filePathTemp = fileItem.name
        var name = if (filePathTemp != null) filePathTemp else ""
        if (info.isDirectory) {
            return name
        }
        val originalName = info.originalPath

        if (!(originalName == null || originalName.isEmpty())) {
            val lastPathSeparatorIndex = originalName.lastIndexOf('/')
            val extensionIndex = originalName.lastIndexOf('.')

            // For example, name report with originalPath /docs/a.pdf gives report.pdf. With
            // /docs.v2/file nothing is added because the dot comes before the last slash, and a
            // trailing dot as in a. adds nothing because the dot is the last character.
            if (extensionIndex > lastPathSeparatorIndex && extensionIndex < originalName.length - 1) {
                name = name + originalName.substring(extensionIndex)
            }
        }
        return name
    }

    // Converts the leading column letters of a cell reference ("A", "AB", ...) to a zero-based index.
    @JvmStatic fun parseLetterIndex(line: String): Int {
        var index = 0
        // Skips every non-digit from the start, so the letter part ends at the first digit or at
        // the end of the string.
        while (index < line.length && (line[index] < '0' || line[index] > '9')) {
            index++
        }
        val substring = line.substring(0, index)
        var column = 0
        for (i in substring.indices) {
            // Counts in base 26 with A as 1 and no zero digit. For AB12 the prefix AB gives 1,
            // then 1*26+2 = 28, and the method returns 27; an empty prefix returns -1.
            column = (column * 26) + (substring[i].toInt() - 65) + 1
        }
        return column - 1
    }

    // Returns the zero-based row number of a cell reference, ignoring anything from ':' on.
    @JvmStatic fun parseIndexSuffix(line: String): Int {
        var reference = line
        // A ':' at index 0 is not trimmed, because the check needs a positive index.
        if (line.indexOf(":") > 0) {
            reference = line.substring(0, line.indexOf(":"))
        }
        var index = 0
        while (index < reference.length) {
            // Breaks at the first digit, so index marks where the row number starts.
            if ((reference[index] < '0' || reference[index] > '9').not()) break
            index++
        }
        // For AB12:C3 the reference is AB12, and the digits 12 give 11. A reference with no digits
        // leaves an empty string, and toInt then throws NumberFormatException.
        return reference.substring(index, reference.length).toInt() - 1
    }

    @JvmStatic fun logDebug(message: String?) {
        // Null messages are ignored; the others get the P2WDownload >>> prefix before reaching
        // LogHelper.logInfo.
        if (message == null) {
            return
        }
        // Messages are dropped while Analytics.getInstance() is null.
        if (Analytics.getInstance() != null) {
            LogHelper.logInfo("P2WDownload >>> $message")
        }
    }

    @JvmStatic fun logError(message: String?, th: Throwable?) {
        var text: String? = message
        // A null message still appears as null in the text, so the logged line reads null , e:
        // followed by the throwable's toString. If both arguments are null, nothing is logged.
        if (th != null) {
            text = "$text , e: $th"
        }
        logDebug(text)
    }

    /** decodeString and logDebug under the names app.callbacks2.TaskRunnable calls. */
    @JvmStatic fun decode(str: String, key: String): String = decodeString(str, key)
    @JvmStatic fun log(message: String?) = logDebug(message)
}

/** AdHelpers.decodeString in the extension form that PasswordInputPopup calls. */
fun String.decodeString(key: String): String = AdHelpers.decodeString(this, key)
