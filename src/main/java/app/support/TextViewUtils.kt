package app.support

import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.ceil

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


    fun collapseToSingleLine(textView: AppCompatTextView) {
        textView.maxLines = 1
        textView.maxWidth = Int.MAX_VALUE
    }

    /**
     * This returns the width of the widest line when the text is laid out in at most two
     * ellipsized lines at maxWidthPx, between 1 and maxWidthPx. A width of zero or less, or empty
     * text, returns maxWidthPx unchanged.
     */
    fun measureMaxLineWidth(textView: AppCompatTextView, maxWidthPx: Int): Int {
        val width = maxWidthPx
        val charSequence = textView.text
        if (width > 0) {
            if (charSequence != null && charSequence.isNotEmpty()) {
                val maxwidth = width
                val text = charSequence
                val textLength = text.length
                val paint = textView.paint
                val layout = StaticLayout.Builder.obtain(text, 0, textLength, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(textView.includeFontPadding)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setEllipsizedWidth(maxwidth).setBreakStrategy(textView.breakStrategy)
                .setHyphenationFrequency(textView.hyphenationFrequency)
                .build()
                var widestLine = 0f
                for (lineIndex in 0 until layout.lineCount) {
                    widestLine = maxOf(widestLine, layout.getLineWidth(lineIndex))
                }
                // Rounding up keeps the widest line from being clipped by a fractional pixel. The
                // lower bound of 1 avoids a zero max width when every line measures 0.
                return ceil(widestLine).toInt().coerceIn(1, maxwidth)
            }
        }

        // This is reached for a width of zero or less or for empty text, so the caller's width
        // passes through.
        return width
    }

    fun updateEllipsis(
        label: TextView,
        icon: AppCompatImageView,
        text: AppCompatTextView,
        container: ConstraintLayout
    ) {
        // Widths are stale before the first layout or while a new one is pending, so the decision
        // waits for ElideLayoutListener, which repeats this logic after the next pass.
        val requiresListener =
            (container.isLaidOut.not() || container.isLayoutRequested)
        if (requiresListener) {
            container.addOnLayoutChangeListener(
                ElideLayoutListener(
                    label,
                    icon,
                    text,
                    container
                )
            )

            // The listener handles this case, so no synchronous pass runs now.
            return
        }
        if (!container.isAttachedToWindow)
            return

        if (label.getVisibility() != View.VISIBLE) {
            collapseToSingleLine(text)
        } else {
            val availableWidth =
                (container.getWidth() - container.getPaddingStart() - container.getPaddingEnd())
            val labelWidth = label.getWidth()
            // Zero widths mean the views are not measured, so the text settings are left as they
            // are.
            if (availableWidth > 0 && labelWidth > 0) {
                val textWidth =
                    ceil(text.getPaint().measureText(text.getText().toString())).toInt()

                val requiredWidth = icon.getWidth() +
                        ((text.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.getMarginStart() ?: 0) +
                        textWidth +
                        ((label.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.getMarginStart() ?: 0)

                val spaceForLabel = container.getPaddingEnd() + availableWidth - requiredWidth

                val remainingWidth = if (spaceForLabel > labelWidth) labelWidth else spaceForLabel
                // One line while at least half of the label still fits beside the text;
                // otherwise two lines in the width left next to the label.
                val labelHasRoom = remainingWidth >= labelWidth * 0.5f
                if (labelHasRoom) {
                    collapseToSingleLine(text)
                } else {
                    val wrapWidth =
                        (availableWidth).minus(
                            icon.getWidth()
                        )
                            .minus(
                                (text.getLayoutParams() as? ViewGroup.MarginLayoutParams)
                                    ?.getMarginStart() ?: 0
                            )
                            .minus(
                                (label.getLayoutParams() as? ViewGroup.MarginLayoutParams)
                                    ?.getMarginStart() ?: 0
                            )
                            .minus(
                                labelWidth
                            )

                    // The text takes the width left after the icon, both margins and the full
                    // label, clamped at zero.
                    val clampedWidth = if (wrapWidth >= 0) wrapWidth else 0
                    text.maxLines = 2
                    text.maxWidth = measureMaxLineWidth(text, clampedWidth)
                }
            }
        }
    }
}
