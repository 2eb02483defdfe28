package app.faq

import app.analytics2.EventReporter
import app.dialog2.FeatureCollectDialog
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity

/** The FAQ screen's feature-request dialog answer: the text asked for goes where the app's reports go (the log). */
class FaqPresenter(private val activity: FAQActivity) : FeatureCollectDialog.Callback {
    override fun onSubmit(text: String) = EventReporter.report(activity, text)

    override fun cancel() {}
}
