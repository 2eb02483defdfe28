package app.billing.coroutines

import prefs.PrefsHelper
import adunits.AdUnitFactory
import ads.config.AdSource
import ads.AdType as AdKind
import android.os.Bundle
import org.json.JSONException
import app.files.FileNameUtils
import ads.config.AdPositionConfig
import ads.layout.AdLayoutConfig
import ads.AdType
import adroutes.Analytics
import adroutes.Routes
import ads.pangle.PangleInitializer
import ads.inmobi.SourceType
import ads.request.StringDecoder.AdHelpers
import app.ads.vk.ClassNames
import app.analytics.AnalyticsUtils
import app.data.PdfHelper
import app.dialog2.SimpleTipDialog
import app.dispatch.DispatchRoutes
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import okio.Buffer
import app.render.util.ContinuationWrapper
import app.paths.PathUtils
import ads.config.AdPlacementId
import app.support.ToastUtil
import app.tasks.CryptoCallback
import app.tasks.CryptoDelegate
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import ads.extras.AdExtras
import adunit.AdUnit
import hostutil.HexDigits
import com.google.android.material.math.MathUtils
import pdf.reader.pdfviewer.pdfeditor.R
import org.json.JSONArray
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.math.pow

internal object FileAccessChecker {
    // 延迟加载的编辑模块实现
    @Volatile
    @JvmField
    var editModule: CryptoCallback? = null

    fun srgbToLinear(value: Float): Float {
        if (value <= 0.04045f)
            return value / 12.92f
        else
            return ((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
    }

    fun linearToSrgb(value: Float): Float {
        if (value <= 0.0031308f)
            return value * 12.92f
        else
            return (value.toDouble().pow((1 / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
    }

    fun addImageAdUnit(adUnits: ArrayList<AdUnit>, adsList: AdPlacementId, iconSource: String, position: AdPositionConfig?, adUnit: AdLayoutConfig) {
        if (!TextUtils.isEmpty(adsList.name)) {
            val extras = AdExtras(adsList.name)
            if (position != null) {
                // 非点击区域
                extras.bundle.putString("no_click_area", PrefsHelper.encodeValue(position.clickArea))
            }
            // 布局id
            if (adUnit.layoutId != 0) {
                extras.bundle.putInt("layout_id", adUnit.layoutId)
            } else if (adUnit.fallbackLayoutId != 0) {
                extras.bundle.putInt("layout_id", adUnit.fallbackLayoutId)
            }
            // 图标尺寸
            if (adUnit.iconSize != null && adUnit.iconSize.size() != -1f) {
                extras.bundle.putFloat("icon_size", adUnit.iconSize.size())
            }
            // 封面尺寸
            if (adUnit.coverSize != null && adUnit.coverSize.size() > 0f) {
                extras.bundle.putFloat("cover_width", adUnit.coverSize.size())
            }

            // 添加到广告列表中
            val adItem = AdUnit(AdType.IMAGE, iconSource, extras)
            adUnits.add(adItem)
        }
    }

    fun addLinkAdUnit(adUnits: ArrayList<AdUnit>, path: AdSource?, iconSource: String, position: AdPositionConfig?, adUnit: AdLayoutConfig) {
        if (path != null && !TextUtils.isEmpty(path.adUnitId)) {
            val extras = AdExtras(path.adUnitId)
            if (position != null) {
                // 非点击区域
                extras.bundle.putString("no_click_area", PrefsHelper.encodeValue(position.clickArea))
            }
            // 布局id
            if (adUnit.layoutId != 0) {
                extras.bundle.putInt("layout_id", adUnit.layoutId)
            } else if (adUnit.fallbackLayoutId != 0) {
                extras.bundle.putInt("layout_id", adUnit.fallbackLayoutId)
            }
            // 图标尺寸
            if (adUnit.iconSize != null && adUnit.iconSize.size() != -1f) {
                extras.bundle.putFloat("icon_size", adUnit.iconSize.size())
            }
            // 添加到广告列表中
            val adItem = AdUnit(AdType.LINK, iconSource, extras)
            adUnits.add(adItem)
        }
    }

    fun checkFileWithDialog(context: Context, pdfPreviewEntity: FileItem): Boolean {
        val file = File(pdfPreviewEntity.path)
        if (existsAndNotEmpty(file) && file.readablePath()) {
            return true
        } else {
            // 触发文件扫描
            val scanner = FileScanner.instance
            scanner.submitFileTask(context, pdfPreviewEntity)

            SimpleTipDialog(
                context,
                context.getString(R.string.dialog_title_tip),
                context.getString(R.string.file_scanning)
            ).show()
            return false
        }
    }

    fun checkFileWithToast(context: Context, pdfPreviewEntity: FileItem): Boolean {
        val file = File(pdfPreviewEntity.path)
        if (existsAndNotEmpty(file) && file.readablePath()) {
            return true
        } else {
            FileScanner.instance.submitFileTask(context, pdfPreviewEntity)
            ToastUtil.showShortToast(context, context.getString(R.string.file_scanning))
            return false
        }
    }

    fun createViewModel(modelClass: Class<*>): ViewModel {
        try {
            val declaredConstructor = modelClass.getDeclaredConstructor()
            return declaredConstructor.newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    // 解析 IPv6 文本地址（可带 "::" 压缩和末尾 IPv4 部分），无效时返回 null
    fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1
        var i = pos
        while (i < limit) {
            if (b == 16) {
                return null
            }
            if (i + 2 <= limit && input.startsWith("::", i)) {
                // "::" 只能出现一次
                if (compress != -1) {
                    return null
                }
                i += 2
                b += 2
                compress = b
                if (i == limit) {
                    break
                }
            } else if (b != 0) {
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) {
                    // 末尾的 IPv4 部分，覆盖最后一组
                    val addressOffset = b - 2
                    var offset = addressOffset
                    var ipv4Pos = groupOffset
                    while (ipv4Pos < limit) {
                        if (offset == 16) {
                            return null
                        }
                        if (offset != addressOffset) {
                            if (input[ipv4Pos] != '.') {
                                return null
                            }
                            ipv4Pos++
                        }
                        var value = 0
                        var digitPos = ipv4Pos
                        while (digitPos < limit) {
                            val charAt = input[digitPos]
                            if (charAt < '0' || charAt > '9') {
                                break
                            }
                            if (value == 0 && ipv4Pos != digitPos) {
                                return null
                            }
                            value = value * 10 + charAt.code - '0'.code
                            if (value > 255) {
                                return null
                            }
                            digitPos++
                        }
                        if (digitPos - ipv4Pos == 0) {
                            return null
                        }
                        address[offset++] = value.toByte()
                        ipv4Pos = digitPos
                    }
                    if (offset != b + 2) {
                        return null
                    }
                    b += 2
                    break
                } else {
                    return null
                }
            }
            groupOffset = i
            var value = 0
            while (i < limit) {
                val hexDigit = HexDigits.parseHexDigit(input[i])
                if (hexDigit == -1) {
                    break
                }
                value = (value shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            if (groupLength == 0 || groupLength > 4) {
                return null
            }
            address[b++] = (value ushr 8 and 255).toByte()
            address[b++] = (value and 255).toByte()
        }
        if (b != 16) {
            if (compress == -1) {
                return null
            }
            val count = b - compress
            System.arraycopy(address, compress, address, 16 - count, count)
            Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    fun evaluateArgb(fraction: Float, argb: Int, argb2: Int): Int {
        if (argb == argb2) {
            return argb
        }
        val startAlpha = (argb shr 24 and 255) / 255.0f
        val startRed = srgbToLinear((argb shr 16 and 255) / 255.0f)
        val startGreen = srgbToLinear((argb shr 8 and 255) / 255.0f)
        val startBlue = srgbToLinear((argb and 255) / 255.0f)
        val endRed = srgbToLinear((argb2 shr 16 and 255) / 255.0f)
        val endGreen = srgbToLinear((argb2 shr 8 and 255) / 255.0f)
        val endBlue = srgbToLinear((argb2 and 255) / 255.0f)
        val alpha = MathUtils.lerp(startAlpha, (argb2 shr 24 and 255) / 255.0f, fraction)
        val red = MathUtils.lerp(startRed, endRed, fraction)
        val green = MathUtils.lerp(startGreen, endGreen, fraction)
        val blue = MathUtils.lerp(startBlue, endBlue, fraction)
        val red255 = linearToSrgb(red) * 255.0f
        val green255 = linearToSrgb(green) * 255.0f
        val blue255 = linearToSrgb(blue) * 255.0f
        return (Math.round(alpha * 255.0f) shl 24) or (Math.round(red255) shl 16) or (Math.round(green255) shl 8) or Math.round(blue255)
    }

    fun identityHex(obj: Any): String {
        return Integer.toHexString(System.identityHashCode(obj))
    }

    fun File.nonEmptyNamedFile(): Boolean {
        if (TextUtils.isEmpty(name)) {
            return false
        }
        val lowerCase = extension
            .lowercase(Locale.getDefault())
        return lowerCase == AdHelpers.decodeString("", "") && length() > 0L
    }

    fun File.readablePath(): Boolean {
        if (TextUtils.isEmpty(name) || length() <= 0) {
            return false
        }
        val readContent = PathUtils.isSupported(absolutePath)
        return readContent
    }

    fun existsAndNotEmpty(file: File): Boolean {
        return file.exists() && file.length() > 0L
    }

    fun isValidTargetFile(file: File): Boolean {
        if (file.exists() && file.length() > 0L) {
            return file.nameWithoutExtension.isNotEmpty() && file.extension
                .lowercase(Locale.getDefault()) == AdHelpers.decodeString("", "")
        }
        return false
    }

    fun parsePrimaryUnits(allStr: String?, allUnits: ArrayList<AdUnit>) {
        if (allStr == null || allStr == "") {
            return
        }
        try {
            val jSONArray = JSONArray(allStr)
            val arrayList = ArrayList<AdUnit>()
            val length = jSONArray.length()
            for (i in 0 until length) {
                val string = jSONArray.getString(i)
                // 添加各种广告路由到主要分类列表
                Routes.addCoreRoutes(string, allUnits, arrayList)
                Analytics.addAnalyticsRoutes(string, allUnits, arrayList)
                FileNameUtils.addFileNameRoutes(string, allUnits, arrayList)
                Routes.route(string, allUnits, arrayList)
                collectPangleRequests(string, allUnits, arrayList)
                PdfHelper.addBusRoute(string, allUnits, arrayList)
                DispatchRoutes.addPrimaryDispatch(string, allUnits, arrayList)

            }
            allUnits.clear()
            allUnits.addAll(arrayList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseInterstitialUnits(allStr: String?, allUnits: ArrayList<AdUnit>) {

        if (allStr == null || allStr == "") {
            return
        }
        try {
            val jSONArray = JSONArray(allStr)
            val arrayList = ArrayList<AdUnit>()
            val length = jSONArray.length()
            for (index in 0 until length) {
                val string = jSONArray.getString(index)
                // 添加各种广告路由到次要分类列表
                Routes.addSecondaryRoutes(string, allUnits, arrayList)

                Routes.addFourthRoutes(string, allUnits, arrayList)

                Analytics.addOpenRoutes(string, allUnits, arrayList)
                Analytics.addInterstitialRoutes(string, allUnits, arrayList)


                // Pangle广告处理
                var pangleAd: AdUnit? = null
                if (string == "pg-i") {
                    pangleAd = Routes.createRouteAd(PangleInitializer.splashClassName, "r", allUnits)
                } else if (string.startsWith("pg-i-")) {
                    pangleAd = Routes.createRouteAd(PangleInitializer.splashClassName, string, allUnits)
                }
                pangleAd?.let { arrayList.add(it) }

                // Pangle开屏广告
                var pangleOpenAd: AdUnit? = null
                if (string == "pg-o") {
                    pangleOpenAd = Routes.createRouteAd(PangleInitializer.openAdClassName, "r", allUnits)
                } else if (string.startsWith("pg-o-")) {
                    pangleOpenAd = Routes.createRouteAd(PangleInitializer.openAdClassName, string, allUnits)
                }
                pangleOpenAd?.let { arrayList.add(it) }

                // PDF相关处理
                PdfHelper.addInfoRoute(string, allUnits, arrayList)


                // VK广告
                var vkAd: AdUnit? = null
                if (string == "vk") {
                    vkAd = Routes.createRouteAd(ClassNames.quinaryComponentName, "r", allUnits)
                } else if (string.startsWith("vk-i-")) {
                    vkAd = Routes.createRouteAd(ClassNames.quinaryComponentName, string, allUnits)
                }
                vkAd?.let { arrayList.add(it) }

                // InMobi广告
                var inmobiAd: AdUnit? = null
                if (string == "in-i") {
                    inmobiAd = Routes.createRouteAd(SourceType.interstitialSource, "r", allUnits)
                } else if (string.startsWith("")) {
                    inmobiAd = Routes.createRouteAd(SourceType.interstitialSource, string, allUnits)
                }
                inmobiAd?.let { arrayList.add(it) }
            }
            allUnits.clear()
            allUnits.addAll(arrayList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseNativeUnits(pages: String?, pageSize: ArrayList<AdUnit>) {
        if (pages == null || pages == "") {
            return
        }
        try {
            val jSONArray = JSONArray(pages)
            val arrayList = ArrayList<AdUnit>()
            val length = jSONArray.length()
            for (i in 0 until length) {
                val string = jSONArray.getString(i)
                // 添加各种广告路由到通知分类列表
                Routes.addThirdRoutes(string, pageSize, arrayList)
                Analytics.addNativeRoutes(string, pageSize, arrayList)

                // VK广告处理
                var vkAd: AdUnit? = null
                if (string == "vk") {
                    vkAd = Routes.createRouteAd(ClassNames.secondaryComponentName, "r", pageSize)
                } else if (string.startsWith("vk-n-")) {
                    vkAd = Routes.createRouteAd(ClassNames.secondaryComponentName, string, pageSize)
                }
                vkAd?.let { arrayList.add(it) }

                // InMobi广告
                var inmobiAd: AdUnit? = null
                if (string == "in-n") {
                    inmobiAd = Routes.createRouteAd(SourceType.nativeSource, "r", pageSize)
                } else if (string.startsWith("")) {
                    inmobiAd = Routes.createRouteAd(SourceType.nativeSource, string, pageSize)
                }
                inmobiAd?.let { arrayList.add(it) }

                // Pangle广告
                var pangleAd: AdUnit? = null
                if (string == "pg-n") {
                    pangleAd = Routes.createRouteAd(PangleInitializer.rewardClassName, "r", pageSize)
                } else if (string.startsWith("pg-n-")) {
                    pangleAd = Routes.createRouteAd(PangleInitializer.rewardClassName, string, pageSize)
                }
                pangleAd?.let { arrayList.add(it) }
                // PDF相关处理

                PdfHelper.addNavigationRoute(string, pageSize, arrayList)

                DispatchRoutes.addSecondaryDispatch(string, pageSize, arrayList)

            }
            pageSize.clear()
            pageSize.addAll(arrayList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun String.trimSeparator(): String {
        val file = File.separator
        return this.substringAfterLast(file)
    }

    fun String.normalizeSeparators(): String {
        val file = File.separator
        return this.substringAfterLast(file).substringBeforeLast(AdHelpers.decodeString("", ""))
    }

    fun String.normalizeHost(): String? {
        if (this.contains(":")) {
            val address = if (this.startsWith("[") && this.endsWith("]")) {
                decodeIpv6(1, length - 1, this)
            } else {
                decodeIpv6(0, length, this)
            } ?: return null
            val address2 = address.address
            if (address2.size == 16) {
                // 找出最长的连续全零组（至少两组），用 "::" 压缩
                var longestRunOffset = -1
                var longestRunLength = 0
                var runStart = 0
                while (runStart < address2.size) {
                    var runEnd = runStart
                    while (runEnd < 16 && address2[runEnd].toInt() == 0 && address2[runEnd + 1].toInt() == 0) {
                        runEnd += 2
                    }
                    val runLength = runEnd - runStart
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart
                        longestRunLength = runLength
                    }
                    runStart = runEnd + 2
                }
                val addressBuffer = Buffer()
                var index = 0
                while (index < address2.size) {
                    if (index == longestRunOffset) {
                        addressBuffer.writeByte(58)
                        index += longestRunLength

                        if (index == 16) {
                            addressBuffer.writeByte(58)
                        }
                    } else {
                        if (index > 0) {
                            addressBuffer.writeByte(58)
                        }
                        addressBuffer.writeHexadecimalUnsignedLong(((address2[index + 1].toInt() and 255) or ((address2[index].toInt() and 255) shl 8)).toLong())
                        index += 2
                    }
                }
                return addressBuffer.readUtf8()
            } else if (address2.size == 4) {
                return address.hostAddress
            } else {
                throw AssertionError("Invalid IPv6 address: '$this'")
            }
        } else {
            try {
                var ascii = IDN.toASCII(this)
                val locale = Locale.US
                ascii = ascii.lowercase(locale)
                if (ascii.length == 0) {
                    return null
                }
                val length = ascii.length
                var index = 0
                while (index < length) {
                    val charAt = ascii[index]
                    if (charAt.code <= 31 || charAt.code >= 127) {
                        return null
                    }
                    if ("".indexOf(charAt) != -1) {
                        return null
                    }
                    index++
                }
                return ascii
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }

    internal fun Continuation<*>.toSafeString(): String {
        val description: String
        if (this is ContinuationWrapper<*>) {
            description = toString()
        } else {
            val result = runCatching { "$this@${identityHex(this)}" }
            description = result.getOrElse { "${this.javaClass.name}@${identityHex(this)}" }
        }
        return description
    }

    fun loadEditModule() {
        if (editModule != null) {
            return
        }
        try {
            editModule = Class.forName("com.google.android.spw.edit.wp.DefaultEditModuleImpl")
                .newInstance() as CryptoCallback
        } catch (notFound: ClassNotFoundException) {
            editModule = CryptoDelegate()
        } catch (th: Throwable) {
        }
    }




    @JvmStatic
    fun collectPangleRequests(networkKey: String, source: ArrayList<*>, target: ArrayList<AdUnit>) {
        val unit = when {
            networkKey == "pg-b" -> AdUnitFactory.createAdUnit(PangleInitializer.bannerClassName, "r", source)
            networkKey == "pg-n" -> AdUnitFactory.createAdUnit(PangleInitializer.interstitialClassName, "r", source)
            networkKey.startsWith("pg-nb-") -> AdUnitFactory.createAdUnit(PangleInitializer.interstitialClassName, networkKey, source)
            networkKey.startsWith("pg-b-") -> AdUnitFactory.createAdUnit(PangleInitializer.bannerClassName, networkKey, source)
            else -> null
        }
        if (unit != null) target.add(unit)
    }

    @JvmStatic
    fun parseFanAdConfig(adList: ArrayList<AdUnit>, adString: String, template: AdLayoutConfig?, position: AdPositionConfig?) {
        try {
            val adArray = JSONArray(adString)
            val length = adArray.length()
            for (i in 0 until length) {
                val rawAdPlacement = adArray.getString(i)
                if (rawAdPlacement.startsWith("fan-b-", false)) {
                    val idPart = rawAdPlacement.replace("fan-b-", "")
                    if (!TextUtils.isEmpty(idPart)) {
                        adList.add(AdUnit(AdKind.BANNER, rawAdPlacement, AdExtras(idPart)))
                    }
                } else if (rawAdPlacement.startsWith("fan-i-", false)) {
                    val idPart2 = rawAdPlacement.replace("fan-i-", "")
                    if (!TextUtils.isEmpty(idPart2)) {
                        val params = AdExtras(idPart2)
                        if (position != null) {
                            (params.bundle as Bundle).putString("ad_position_key", position.positionKey as String?)
                        }
                        adList.add(AdUnit(AdKind.INTERSTITIAL, rawAdPlacement, params))
                    }
                } else if (rawAdPlacement.startsWith("fan-v-", false)) {
                    val videoTarget = AdSource(rawAdPlacement.replace("fan-v-", ""))
                    if (!TextUtils.isEmpty(videoTarget.adUnitId)) {
                        adList.add(AdUnit(AdKind.VIDEO, rawAdPlacement, AdExtras(videoTarget.adUnitId)))
                    }
                } else if (rawAdPlacement.startsWith("fan-n-", false)) {
                    val networkSplitAd = AdPlacementId(rawAdPlacement.replace("fan-n-", ""))
                    FileAccessChecker.addImageAdUnit(adList, networkSplitAd, rawAdPlacement, position, template!!)
                } else if (rawAdPlacement.startsWith("fan-nb-", false)) {
                    val popupAd = AdSource(rawAdPlacement.replace("fan-nb-", ""))
                    FileAccessChecker.addLinkAdUnit(adList, popupAd, rawAdPlacement, position, template!!)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** A file with a name and content that the lists can read (a folder's file on its way to the bin keeps its size then). */
    @JvmStatic
    fun isAccessible(file: File): Boolean = file.readablePath()

    /** Whether a listed file can be acted on (a search result's more control): checkFileWithDialog's step. */
    @JvmStatic
    fun canAccess(context: Context, item: FileItem): Boolean = checkFileWithDialog(context, item)

    /** Whether a row may be picked (FileItemAdapter) or opened (ItemClickListener3): the same check. */
    @JvmStatic
    fun hasAccess(context: Context, item: FileItem): Boolean = checkFileWithDialog(context, item)
    @JvmStatic
    fun canOpen(context: Context, item: FileItem): Boolean = checkFileWithDialog(context, item)
}
