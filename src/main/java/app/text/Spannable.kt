package app.text

import android.text.Spannable
import android.text.SpannableString

/** This text with [span] set over the whole of it. */
fun CharSequence.spannable(span: Any): SpannableString =
    SpannableString(this).apply { setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
