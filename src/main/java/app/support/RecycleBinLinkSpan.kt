package app.support

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity

/**
 * Underlined, colored [ClickableSpan] that opens the recycle bin screen.
 */
class RecycleBinLinkSpan(
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val companion = RecycleBinChooseActivity.Companion
        companion.launch(context, AdHelpers.decodeString("", ""))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(context, R.color.color_snack_bar_recycle_bin)
    }
}
