/*
 * Copies Editables and rescales AbsoluteSizeSpan sizes in note text. Each size span is replaced by
 * a new span whose size is the old one divided by scaled density, rounded and then mapped through
 * FontSizes.
 */
package app.textedit

import ads.request.StringDecoder
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import app.font.FontSizes
import kotlin.math.roundToInt
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText

/**
 * This returns a new Editable holding the same characters and spans, so later edits to the copy do
 * not change the receiver.
 */
fun Editable.copyEditable(): Editable =
    Editable.Factory.getInstance().newEditable(this)

fun scaleAbsoluteSizeSpans(
    editText: CustomEditText,
    activity: EditNoteActivity,
    text: Editable?
): Editable {
    // Null text gives an empty builder, which is returned without any changes.
    val editable = text as? Editable ?: SpannableStringBuilder()
    
    if (editable.isNotEmpty()) {
        val spans = editable.getSpans(0, editable.length, AbsoluteSizeSpan::class.java)
        
        for (span in spans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            
            editable.removeSpan(span)
            
            val scaleFactor = activity.resources.displayMetrics.scaledDensity
            // For example, size 42 with scaledDensity 3.0 gives 14, which FontSizes.mapSize then
            // turns into the final size.
            val newSize = (span.size / scaleFactor).roundToInt()
            StringDecoder.decode("ZGl1eDZlJHMubwZz", "icTId8Ba")
            StringDecoder.decode("DHAMYR1lPmkDZT9wKm53QUI-WD4EbxR0JGkSZQ4g", "3YTewh4r")
            
            val mapSize = FontSizes.mapSize(newSize)
            val newSpan = AbsoluteSizeSpan(mapSize)
            
            // The span end is clipped to the text length, and the new span keeps the old start.
            if (end <= editable.length) {
                editable.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                editable.setSpan(newSpan, start, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    
    return editable
}
