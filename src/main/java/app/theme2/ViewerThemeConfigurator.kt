/*
 * Writes a fixed light theme into shared static holders: ColorPalette, BuildFlags, RenderConfig,
 * ColorUtils and ImageRenderer. One lazily created instance is reached through instance, and
 * applyTheme does all the work in a single pass. From its arguments it reads only the display
 * density of the activity and a typeface from the reporter's sink. Every value lands in global
 * state, so a later call, or another theme, overwrites what an earlier one set.
 */
package app.theme2

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import app.color.ColorUtils
import app.convert.GuardedErrorReporter
import app.image.ImageRenderer
import app.style.BuildFlags
import app.style.ColorPalette
import app.ui3.BaseActivity
import app.util.LazyValue
import com.google.android.spw.system.beans.pagelist.PageListSetting
import pdf.reader.pdfviewer.pdfeditor.R

class ViewerThemeConfigurator {

    companion object {
        @JvmField @Volatile var INSTANCE: ViewerThemeConfigurator? = null

        /**
         * Double-checked locking: the volatile INSTANCE is read once without the lock and again
         * inside synchronized, so concurrent first callers share one object.
         */
        val instance: ViewerThemeConfigurator
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: ViewerThemeConfigurator().also { INSTANCE = it }
            }
    }

    fun applyTheme(activity: BaseActivity, reporter: GuardedErrorReporter) {
        // Color Palette
        ColorPalette.background = -591879
        ColorPalette.surface = -1
        ColorPalette.surfaceVariant = -1710619
        ColorPalette.panelBackground = ColorPalette.surfaceVariant
        ColorPalette.primary = -16737711
        ColorPalette.primaryDark = -16737711
        ColorPalette.accent = -16737711
        ColorPalette.accentDark = -16737711
        ColorPalette.textPrimary = -11053225
        ColorPalette.textSecondary = -11053225
        ColorPalette.panelText = -14277082
        ColorPalette.black = -16777216
        ColorPalette.white = -1
        ColorPalette.overlay = -1727307302
        ColorPalette.scrim = 1292591578
        ColorPalette.cornerSmall = 8
        ColorPalette.cornerLarge = 12
        ColorPalette.padding = 16
        ColorPalette.strokeWidth = 2

        // Converts 4 dp to pixels using the screen density; at density 2.0 this gives 8 px, and
        // toInt drops any fraction.
        BuildFlags.dividerPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, activity.resources.displayMetrics).toInt()
        BuildFlags.columns = 1
        BuildFlags.showHeader = true
        BuildFlags.showFooter = true

        // Render Config (Booleans)
        RenderConfig.showThumbnails = false
        RenderConfig.showLabels = false
        RenderConfig.showBorders = false
        RenderConfig.showShadows = true
        RenderConfig.showIcons = true
        RenderConfig.animate = false
        RenderConfig.flipHorizontal = false
        RenderConfig.flipVertical = false
        RenderConfig.invertColors = false
        RenderConfig.grayscale = false
        RenderConfig.sepia = false
        RenderConfig.negative = false
        RenderConfig.rounded = true
        RenderConfig.bold = false
        RenderConfig.italic = true
        RenderConfig.autoScale = false
        RenderConfig.smoothEdges = true
        RenderConfig.cropToFit = false
        RenderConfig.wrapText = false

        // Render Config (Other)
        RenderConfig.maxLines = -1
        RenderConfig.iconRes = R.drawable.icon_excel_arrow
        // The sink must be a LazyValue whose value is a Typeface, or these casts throw
        // ClassCastException; title, body and caption all get that same typeface.
        val font = reporter.sink as LazyValue<*>
        RenderConfig.titleFont = font.value as Typeface
        RenderConfig.titleSize = 14f
        RenderConfig.bodyFont = font.value as Typeface
        RenderConfig.bodySize = 12f
        RenderConfig.captionFont = font.value as Typeface
        RenderConfig.captionSize = 8f

        BuildFlags.compact = BuildFlags.compact
        // self-assignment loads the page list class
        PageListSetting.L = PageListSetting.L

        // Additional RenderConfig flags 
        RenderConfig.rtl = true
        RenderConfig.lazyLoad = false
        RenderConfig.snapToGrid = true
        RenderConfig.clipped = false
        RenderConfig.pinned = true

        // Filters
        Color.rgb(51, 51, 51)
        ColorUtils.chromaWeight = 0.7f
        ColorUtils.brightnessWeight = 0.85f
        ColorUtils.contrastWeight = 0.7f
        ColorUtils.epsilon = 0.05f
        ColorUtils.threshold = 0.48999998f
        // Color.rgb sets alpha to 255, so the tint is an opaque dark gray.
        val color = Color.rgb(51, 51, 51)
        ImageRenderer.dimFactor = 0.7f
        ImageRenderer.darkThreshold = 0.15f
        ImageRenderer.tintColor = color

        // reset filter rebuild
        ImageRenderer.filtersReady = false
        ImageRenderer.invertFilter = null
        ImageRenderer.dimFilter = null
        ImageRenderer.tintFilter = null
        ImageRenderer.grayInvertFilter = null

        RenderConfig.underline = true
        RenderConfig.strikethrough = false
        // zoomLevels and zoomLabels both hold six entries, paired by index; index 0 pairs 0.9f
        // with "100%" and index 5 pairs 4.9f with "1000%".
        RenderConfig.zoomLevels = floatArrayOf(0.9f, 1.7f, 2.5f, 3.3f, 4.1f, 4.9f)
        RenderConfig.zoomLabels = arrayOf("100%", "200%", "400%", "600%", "800%", "1000%")
        RenderConfig.defaultZoom = true
        RenderConfig.fitWidth = false
        RenderConfig.minScale = 1.0f
        RenderConfig.maxScale = 1638f
    }
}
