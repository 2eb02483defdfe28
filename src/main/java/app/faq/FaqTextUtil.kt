package app.faq

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity

/** The help list's status row text (CallbackAdapter sets it once the status answered): [label] (null: "Feedback") as a link to the feedback screen. */
object FaqTextUtil {
    @JvmStatic
    fun buildLinkText(context: Context, label: CharSequence?): CharSequence {
        val text = SpannableString(label ?: context.getString(R.string.pdf_more_menu_feedback))
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = context.startActivity(Intent(context, MyFeedbackActivity::class.java))
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
