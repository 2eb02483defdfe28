package CrashReporting

import android.content.Context
import android.content.Intent
import app.dialog4.HomeDialogPresenter
import app.rating.RateDialogListener
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity

/**
 * The home rate sheet's answers (HomeDialogPresenter hands it to RateInquiryDialog): "not really"
 * opens the feedback form.
 */
class DialogCallback(val presenter: HomeDialogPresenter, val context: Context) : RateDialogListener {
    override fun onAction() {
        val intent = Intent(context, MyFeedbackActivity::class.java)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
