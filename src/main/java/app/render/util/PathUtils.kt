package app.render.util

import android.content.Context
import androidx.cardview.widget.CardView
import org.dom4j.Element
import com.google.android.spw.fc.openxml4j.opc.PackagePart
import com.google.android.spw.fc.openxml4j.opc.ZipPackage
import com.google.android.spw.fc.ppt.reader.BackgroundReader
import com.google.android.spw.fc.ppt.reader.ReaderKit
import com.google.android.spw.system.ControlContext
import java.io.File
import ads.inmobi.SourceType
import ads.request.StringDecoder
import adunit.AdUnit
import app.shader.ExtraInfo
import builders.BorderStyle
import builders.PlainStyle
import builders.ScaledStyle
import builders.ShadowStyle
import builders.ShapeBuilder
import card.CardDelegate
import card.CardDrawable
import lines.ShapeStyle
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import support.utils.ThemeContext
import org.json.JSONObject

class PathUtils {
    companion object {
        @JvmField
        var cachedStatusBarHeight: Int? = null

        @JvmStatic
        fun addMatchedEntry(description: String, metadata: ArrayList<*>, buffer: ArrayList<AdUnit>)
        {
            val launchedMaybe = when {
                description == "" -> CrashReporting.AdUnitFactory.create(SourceType.PRIMARY, "", metadata)
                description == "" -> CrashReporting.AdUnitFactory.create(SourceType.SECONDARY, "", metadata)
                description.startsWith("") -> CrashReporting.AdUnitFactory.create(SourceType.SECONDARY, description, metadata)
                description.startsWith("") -> CrashReporting.AdUnitFactory.create(SourceType.PRIMARY, description, metadata)
                else -> null
            }
            if (launchedMaybe != null) {
                buffer.add(launchedMaybe)
            }
        }

        @JvmStatic
        fun adjustBrightness(color: Int, factor: Double): Int {
            val r = if (factor > 0) ((255 - color) * factor + color).toInt() else if (factor < 0) (color * (1 + factor)).toInt() else color
            return when {
                r > 255 -> 255
                else -> r
            }
        }

        @JvmStatic
        fun shouldShowByRate(context: Context, configKey: String?, networkName: String?): Boolean {
            val rate = try {
                val raw = prefs.PrefsHelper.getString("ad_config_rate", "{}")!!
                if (raw.isEmpty()) 10000 else {
                    val json = JSONObject(raw)
                    if (json.has(configKey)) {
                        val configJson = json.getJSONObject(configKey)
                        if (configJson.has(networkName)) configJson.getInt(networkName) else 10000
                    } else 10000
                }
            } catch (e: Exception) {
                e.printStackTrace()
                10000
            }
            val random = (Math.random() * 10000).toInt()
            return random < rate
        }


        @JvmStatic
        fun checkParallelismLevel(levels: Int) {
            require(levels >= 1) { "Expected positive parallelism level, but got $levels" }
        }

        @JvmStatic
        fun parseLine(context: ControlContext, archive: ZipPackage, root: PackagePart, data: Element?, args: Map<*, *>): ShapeStyle? {
            if (data != null) {
                val lineWidthEmu = if (data.attributeValue("") != null) {
                    val width = data.attributeValue("")!!.toInt().toFloat()
                    Math.round(width * 96.0f / 914400.0f)
                } else {
                    1
                }
                var dashed = false
                val dash = data.element("")
                if (dash != null && !"solid".equals(dash.attributeValue("val"), ignoreCase = true)) {
                    dashed = true
                }
                val bg = if (data.element("noFill") != null) null else fills.LogFilter.readFill(context, archive, root, data, args)
                if (bg != null) {
                    val result = ShapeStyle()
                    result.setFill(bg)
                    result.setLineWidth(lineWidthEmu)
                    result.setDashed(dashed)
                    return result
                }
            } else {
                val result = ShapeStyle()
                val info = ExtraInfo()
                info.mode = 0
                info.tileIndex = -9145228
                result.setFill(info)
                result.setLineWidth(1)
                return result
            }
            return null
        }

        @JvmStatic
        fun parseLineWithStyle(context: ControlContext, archive: ZipPackage, root: PackagePart, node: Element?, info: Map<*, *>): ShapeStyle? {
            var dialog: ExtraInfo? = null
            var lineWidthEmu = 1
            var dashed = false
            if (node != null) {
                val tether = if (node.attributeValue("") != null) {
                    val width = node.attributeValue("")!!.toInt().toFloat()
                    Math.round(width * 96.0f / 914400.0f)
                } else {
                    1
                }
                val dash = node.element("")
                if (dash != null && !"solid".equals(dash.attributeValue("val"), ignoreCase = true)) {
                    dashed = true
                }
                if (node.element("noFill") == null) {
                    dialog = fills.LogFilter.readFill(context, archive, root, node, info)
                }

                lineWidthEmu = tether
            }

            if (dialog != null) {
                val style = ShapeStyle()
                style.setFill(dialog)
                style.setLineWidth(lineWidthEmu)
                style.setDashed(dashed!!)
                return style
            }
            return null
        }

        @JvmStatic
        fun parseLineFromStyle(context: ControlContext, archive: ZipPackage, root: PackagePart, param: ThemeContext, data: Element): ShapeStyle?
        {
            val ctp = data.element("")?.element("")
            val ctpk = data.element("style")
            var dialog: ExtraInfo? = null
            var lineWidthEmu = 1
            var dashed = false
            if (ctp != null) {
                if (ctp.element("noFill") == null) {
                    if (ctp.attributeValue("") != null) {
                        val width = ctp.attributeValue("")!!.toInt().toFloat()
                        lineWidthEmu = Math.round(width * 96.0f / 914400.0f)
                    }

                    val dash = ctp.element("")
                    if (dash != null && !"solid".equals(dash.attributeValue("val"), ignoreCase = true)) {
                        dashed = true
                    }

                    dialog = BackgroundReader.instance().processBackground(context, archive, root, param, ctp)
                    if (dialog == null && ctpk != null && ctpk.element("lnRef") != null) {
                        dialog = ExtraInfo()
                        dialog.mode = 0
                        dialog.tileIndex = ReaderKit.instance().getColor(param, ctpk.element("lnRef"))
                    }
                }
            } else if (ctpk != null && ctpk.element("lnRef") != null) {
                val color = ReaderKit.instance().getColor(param, ctpk.element("lnRef"))
                if ((color and 0xFFFFFF) != 0) {
                    dialog = ExtraInfo()
                    dialog.mode = 0
                    dialog.tileIndex = color
                }
            }

            if (dialog != null) {
                val style = ShapeStyle()
                style.setFill(dialog)
                style.setLineWidth(lineWidthEmu)
                style.setDashed(dashed!!)
                return style
            }
            return null
        }

        @JvmStatic
        fun getBackground(mCardViewDelegate: CardDelegate): CardDrawable {
            return (mCardViewDelegate as CardView.a).a as CardDrawable
        }

        @JvmStatic
        fun getParentPath(path: String?): String {
            if (path == null) return ""
            return File(path).parent ?: ""
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            if (cachedStatusBarHeight != null) {
                return cachedStatusBarHeight!!
            }

            val heightDp = 20
            cachedStatusBarHeight = (heightDp * context.resources.displayMetrics.density + 0.5).toInt()

            try {
                val resourceId = context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (resourceId != 0) {
                    cachedStatusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return cachedStatusBarHeight!!
        }

        @JvmStatic
        fun matchesFirstGroup(name: String): Boolean {
            val paramsStub = arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),)
            return paramsStub.any { rule -> name.endsWith(rule, ignoreCase = true) }
        }

        @JvmStatic
        fun matchesSecondGroup(fn: String): Boolean {
            val keyword = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), )
            return keyword.any { fn.endsWith(it, ignoreCase = true) }
        }

        @JvmStatic
        fun isInSubfolderOfRoot(path: String?): Boolean {
            val rmbase2root = FileUtils2.getRootPath() ?: return false
            if (path == null) return false

            val rmPath = normalizePath(path)
            val rootNormalized = normalizePath(rmbase2root)

            if (rmPath.isEmpty() || rootNormalized.isEmpty()) return false

            val rootPrefix = rootNormalized.lowercase()
            val pathLower = rmPath.lowercase()

            // Kiểm tra path có bắt đầu bằng rootNormalized không
            if (!pathLower.startsWith(rootPrefix) || pathLower.length <= rootPrefix.length || pathLower[rootPrefix.length] != '/') return false

            // Lấy phần sau rmbase2root
            val rest = pathLower.substring(rootPrefix.length + 1)

            // Kiểm tra có dấu / nào trong đó không
            if (rest.isEmpty()) return false
            val slashIndex = rest.indexOf('/')
            return slashIndex >= 0 && slashIndex < rest.length - 1
        }

        @JvmStatic
        fun matchesThirdGroup(fp: String): Boolean {
            val dirNameStrings = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),)
            return dirNameStrings.any { fp.endsWith(it, ignoreCase = true) }
        }

        @JvmStatic
        fun matchesFourthGroup(name: String): Boolean {
            val text = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),)
            return text.any { name.endsWith(it, ignoreCase = true) }
        }

        @JvmStatic
        fun matchesSingleSuffix(file: String): Boolean {
            val item = listOf(StringDecoder.decode("", ""))

            return file.endsWith(item[0], ignoreCase = true)
        }

        @JvmStatic
        fun matchesAnyGroup(fs: String): Boolean {
            return matchesSingleSuffix(fs) || matchesFirstGroup(fs) || matchesSecondGroup(fs) || matchesThirdGroup(fs) || fs.endsWith(StringDecoder.decode("", ""), ignoreCase = true)
        }

        @JvmStatic
        fun normalizePath(path: String): String {
            var result = path

            // Bỏ prefix nếu có
            if (result.startsWith(StringDecoder.decode("", ""), ignoreCase = false)) {
                result = result.substring(7)
            }

            // Thay \ bằng /
            result = result.replace('\\', '/')

            // Bỏ hậu tố khi độ dài còn lớn hơn 1
            while (result.endsWith(StringDecoder.decode("", ""), ignoreCase = false) && result.length > 1) {
                result = result.dropLast(1)
            }

            return result
        }

        @JvmStatic
        fun createPlainShape(ss: sources.ShapeSource, cnt: scene.ShapeContext): shapes.PlainShape {
            val borderWidth = 1f
            val s0 = ShapeBuilder.build(ss, cnt, borderWidth, PlainStyle.INSTANCE, false)
            return shapes.PlainShape(s0)
        }

        @JvmStatic
        fun createScaledShape(ss: sources.ScalableSource, cnt: scene.ShapeContext, flag: Boolean): shapes.ScaledShape {
            val zoomLevel = if (flag) display.ScaleFactor.scale() else 1f
            val s0 = ShapeBuilder.build(ss, cnt, zoomLevel, ScaledStyle.INSTANCE, false)
            return shapes.ScaledShape(s0)
        }

        @JvmStatic
        fun createBorderShape(ss: sources.ShapeSource, cnt: scene.ShapeContext): shapes.BorderShape {
            val b0 = 1f
            val s0 = ShapeBuilder.build(ss, cnt, b0, BorderStyle.INSTANCE, false)
            return shapes.BorderShape(s0)
        }

        @JvmStatic
        fun createShadowShape(ss: sources.ShapeSource, cnt: scene.ShapeContext): shapes.ShadowShape {
            val zoomLevel = display.ScaleFactor.scale()
            val s0 = ShapeBuilder.build(ss, cnt, zoomLevel, ShadowStyle.INSTANCE, true)
            return shapes.ShadowShape(s0)
        }

        @JvmStatic
        fun getFirstPathSegment(fullPath: String): String {
            val dirChar = File.separator
            if (!fullPath.contains(dirChar, false)) return ""
            return fullPath.split(dirChar).firstOrNull().orEmpty()
        }

        @JvmStatic
        fun getFileTypeLabel(fp: String): String {
            return when {
                matchesSingleSuffix(fp) -> StringDecoder.decode("", "")
                matchesFirstGroup(fp) -> StringDecoder.decode("", "")
                matchesSecondGroup(fp) -> StringDecoder.decode("", "")
                matchesThirdGroup(fp) -> StringDecoder.decode("", "")
                fp.endsWith(StringDecoder.decode("", ""), ignoreCase = true) -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
        }

        @JvmStatic
        fun packBytesToArgb(r: Byte, g: Byte, b: Byte): Int {
            return (0xFF shl 24) or ((r.toInt() shl 16) and 0x00FF0000) or ((g.toInt() shl 8) and 0x0000FF00) or (b.toInt() and 0x000000FF)
        }

        @JvmStatic
        fun packRgbToArgb(r: Int, g: Int, b: Int): Int {
            return (0xFF shl 24) or ((r shl 16) and 0x00FF0000) or ((g shl 8) and 0x0000FF00) or (b and 0x000000FF)
        }
    }

    fun setCornerRadius(cardViewDelegate: CardDelegate, radius: Float)
    {
        val cardBg = getBackground(cardViewDelegate)
        val useCompatPadding = (cardViewDelegate as CardView.a).cardView.useCompatPadding
        val useCompatShadow = cardViewDelegate.cardView.preventCornerOverlap
        if (radius != cardBg.padding || cardBg.useCompatPadding != useCompatPadding || cardBg.preventCornerOverlap != useCompatShadow) {
            cardBg.padding = radius
            cardBg.useCompatPadding = useCompatPadding
            cardBg.preventCornerOverlap = useCompatShadow
            cardBg.updateBounds(null)
            cardBg.invalidateSelf()
        }
        updateCardPadding(cardViewDelegate)
    }

    fun updateCardPadding(mCardViewDelegate: CardDelegate)
    {
        if (!(mCardViewDelegate as CardView.a).cardView.useCompatPadding) {
            mCardViewDelegate.a(0, 0, 0, 0)
            return
        }
        val radius = getBackground(mCardViewDelegate).padding
        val background = getBackground(mCardViewDelegate).cornerRadius
        val preventCornerOverlap = mCardViewDelegate.cardView
        val vOffset = Math.ceil(card.ShadowPadding.vertical(radius, background, preventCornerOverlap.preventCornerOverlap).toDouble()).toInt()
        val hOffset = Math.ceil(card.ShadowPadding.horizontal(radius, background, preventCornerOverlap.preventCornerOverlap).toDouble()).toInt()
        mCardViewDelegate.a(vOffset, hOffset, vOffset, hOffset)
    }
}
