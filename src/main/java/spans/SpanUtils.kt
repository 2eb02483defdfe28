package spans

import android.text.SpannableString
import android.text.Spanned

/** Text with one span over the whole of it (HomeScreenPermissionDialog colours its description). */
object SpanUtils {
    @JvmStatic
    fun applySpan(text: String, span: Any): CharSequence =
        SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
