package pdf.reader.pdfviewer.pdfeditor.ui.act.faq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.host.HostActivity
import pdf.reader.pdfviewer.pdfeditor.R

/** The help screen: the common questions with their answers, opened with the place it came from. */
class FAQActivity : HostActivity() {

    companion object {
        @JvmField val COMPANION = this
        const val EXTRA_SOURCE = "source"
        const val EXTRA_ENTRY = "entry"

        @JvmStatic
        fun start(context: Context, source: String?, entry: String?) {
            val intent = Intent(context, FAQActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_ENTRY, entry)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    var source: String? = null
    var entry: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        source = intent.getStringExtra(EXTRA_SOURCE)
        entry = intent.getStringExtra(EXTRA_ENTRY)
        val list = findViewById<LinearLayout>(R.id.faq_list)
        val questions = resources.getStringArray(R.array.faq_questions)
        val answers = resources.getStringArray(R.array.faq_answers)
        for (i in questions.indices) {
            val question = TextView(this)
            question.text = questions[i]
            question.textSize = 16f
            val answer = TextView(this)
            answer.text = answers.getOrNull(i) ?: ""
            answer.visibility = android.view.View.GONE
            question.setOnClickListener {
                answer.visibility = if (answer.visibility == android.view.View.VISIBLE) android.view.View.GONE else android.view.View.VISIBLE
            }
            list.addView(question)
            list.addView(answer)
        }
        findViewById<TextView>(R.id.faq_back).setOnClickListener { app.ixmeren.ActivityActionHandler(this, 5).invoke(it) }
        findViewById<TextView>(R.id.faq_feature).setOnClickListener { app.notes.DispatchingFunction(this, 4).invoke(it) }
        findViewById<TextView>(R.id.faq_solved).setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 2))
        findViewById<TextView>(R.id.faq_close).setOnClickListener(app.callbacks3.PdfActionClickListener(this, 2))
    }

    /** The loading dialog shown while a picked file is read (TaskRunnable kind 1 closes it). */
    val lazyLoadingDialog = lazy { pdf.convert.handlers.ActivityInitializer(this, 2).invoke() as app.dialog2.CenterProgressDialog }

    /** Opens a file found from the help screen in the viewer. */
    fun openPdfDirect(file: app.pdffiles.FileItem) = pdf.reader.pdfviewer.pdfeditor.utils.FileOpenUtils.openFile(this, file.path)
    /** Where the help was opened from, as its click log names it. */
    class EntrySource(private val name: String?) { fun label(): String = name ?: "" }
    val entrySource: EntrySource get() = EntrySource(entry)
    /** The back control (ActivityActionHandler kind 5 after its log). */
    fun closePage() = finish()
    /** Which help list is shown: the general questions or the tracked ones (CallbackAdapter picks its status row by it). */
    var faqType: app.faq.FaqCategory = app.faq.FaqCategory.GENERAL
    /** The help list's adapter where the questions stand in a list (CallbackAdapter refreshes its status row); this screen lays them out in a LinearLayout, so none is set. */
    var adapter: app.ui.adapter.FaqAdapter? = null
}
