/*
 * Decides once, after a layout pass, whether a text view beside a label stays on one line or wraps
 * to two lines with a capped width. It unregisters itself, skips detached containers, and compares
 * the text's measured width plus icon and margins against the container's inner width.
 */
package app.support

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.ceil

/**
 * Listener that removes itself after the container's next layout pass and
 * then decides how [text] wraps next to [label], using the same rules as
 * [TextViewUtils.updateEllipsis] but without waiting for layout again.
 */
class ElideLayoutListener(
    val label: android.widget.TextView,
    val icon: AppCompatImageView,
    val text: AppCompatTextView,
    val container: ConstraintLayout
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing the listener first keeps this a one-shot handler even when a later step returns
        // early.
        view.removeOnLayoutChangeListener(this)
        if (!container.isAttachedToWindow)
            return

        if (label.visibility != View.VISIBLE) {
            TextViewUtils.collapseToSingleLine(text)
        } else {
            val availableWidth =
                container.width - container.paddingStart - container.paddingEnd
            val labelWidth = label.width
            // Zero widths mean nothing has been measured yet, so the text is left unchanged.
            if (availableWidth > 0 && labelWidth > 0) {
                val textWidth = ceil(text.paint.measureText(text.text.toString())).toInt()

                val requiredWidth = icon.width +
                        ((text.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        textWidth +
                        ((label.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)

                // Example: an available width of 300, paddingEnd of 16, required width of 280 and
                // label width of 60 give 36 here. Clamped to at most the label width, 36 is at
                // least 30, so the text stays on one line.
                val spaceForLabel = container.paddingEnd + availableWidth - requiredWidth
                val remainingWidth = if (spaceForLabel > labelWidth) labelWidth else spaceForLabel
                if (remainingWidth >= labelWidth * 0.5f) {
                    TextViewUtils.collapseToSingleLine(text)
                } else {
                    // This is the width left for the text after the icon, both margins and the
                    // whole label. It is clamped to zero when negative before the widest line is
                    // measured.
                    val wrapWidth = availableWidth -
                            icon.width -
                            ((text.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                            ((label.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
                            labelWidth
                    val clampedWidth = if (wrapWidth >= 0) wrapWidth else 0
                    text.maxLines = 2
                    text.maxWidth = TextViewUtils.measureMaxLineWidth(text, clampedWidth)
                }
            }
        }
    }
}
