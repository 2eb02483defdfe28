package textfit

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Shrinks a text view's text between the given sizes until it fits its bounds. */
object TextSizeFitter {
    @JvmStatic
    fun fitTextSize(textView: TextView, minTextSize: Int?, maxTextSize: Int?, unit: Int) {
        val max = maxTextSize ?: (textView.textSize /
            TypedValue.applyDimension(unit, 1f, textView.resources.displayMetrics)).toInt()
        val min = minTextSize ?: 1
        if (min >= max) {
            textView.setTextSize(unit, min.toFloat())
            return
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, min, max, 1, unit)
    }
}
