package app.support

import android.util.TypedValue
import android.widget.TextView

/** 文本自适应：①末行省略(getEllipsisCount>0) ②行宽越界(lineWidth>availableWidth) ③纵向溢出(layout.height>availableHeight), 任一命中⇒调 `TextSizeFitter.fitTextSize(v,min,max,px)`，监听器只触发一次。 */

object TextViewUtils {

    /**
     * 以像素为单位设置字号与文本，并安装布局监听器，在文本省略或溢出时调整字号。
     * @param text 要显示的文本内容
     * @param minTextSize 传给布局监听器
     * @param maxTextSize 初始字号（像素），不可为 null
     */
    @JvmStatic
    fun TextView.applyText(
        text: String?,
        minTextSize: Int?,
        maxTextSize: Int?
    ) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize!!.toFloat())
        setText(text)
        viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(this, minTextSize, maxTextSize)
        )
    }
}
