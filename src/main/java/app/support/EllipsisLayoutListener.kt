package app.support

import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import textfit.TextSizeFitter

/** 布局完成后检查文本是否被省略或超出可用区域，若是则调整字号；监听器只触发一次。 */
class EllipsisLayoutListener(
    val textView: TextView,
    val minTextSize: Int?,
    val maxTextSize: Int?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layout = textView.layout ?: return
        val lines = layout.lineCount
        if (lines == 0)
            return
        val ellipsized = layout.getEllipsisCount(lines - 1) > 0
        val contentHeight = textView.height - textView.paddingTop - textView.paddingBottom
        val measuredHeight = layout.height
        val heightOverflow = measuredHeight > contentHeight
        var widthOverflow = false
        if (!ellipsized && !heightOverflow) {
            val available = textView.width - textView.paddingLeft - textView.paddingRight
            for (line in 0 until lines) {
                if (layout.getLineWidth(line) > available) {
                    widthOverflow = true
                    break
                }
            }
        }
        if (ellipsized || heightOverflow || widthOverflow) {
            TextSizeFitter.fitTextSize(
                textView, minTextSize, maxTextSize,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }
}
