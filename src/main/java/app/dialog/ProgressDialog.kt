/*
 * A centred dialog shows a progress bar from 0 to 100 and a formatted text line, and neither the
 * back action nor an outside touch cancels it. Callers show it through show or showWithProgress,
 * then send values through updateProgress. Updates sent while the dialog is hidden are dropped, so
 * a value sent before showing is lost. setupViews resets the bar and adds a one-shot layout
 * listener that shrinks the text view's padding when the text fits. inflateBinding builds the
 * binding by hand and throws if a required child view is missing.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.LinearProgressBinding
import app.callbacks2.StringUtils
import app.dialog3.BaseCenterDialog
import androidx.core.math.MathUtils
import app.text.StringBuilderFactory
import app.views.ViewLookup
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

open class ProgressDialog(context: Context) : BaseCenterDialog<ViewBinding>(context) {

    /**
     * Going through showWithProgress makes every plain show start at 0 with its text filled in.
     */
    override fun show() {
        showWithProgress(0)
    }

    /**
     * super.show() must run first, because updateProgress returns early while the dialog is not
     * showing.
     */
    fun showWithProgress(progress: Int) {
        super.show()
        updateProgress(progress)
    }

    fun updateProgress(progress: Int) {
        if (!isShowing) return
        // Clamping keeps the bar in range: 130 sets the bar to 100, and -5 sets it to 0.
        val safeProgress = MathUtils.clamp(progress, 0, 100)
        // The cast relies on inflateBinding, which only ever returns a LinearProgressBinding.
        val binding = binding as LinearProgressBinding
        binding.progressBar.progress = safeProgress
        // The label is a string resource filled with the formatted progress value plus an appended
        // encoded suffix.
        val text = context.resources.getString(
            2131952085,
            StringUtils.appendEncoded(
                StringBuilderFactory.create(FileUtils.formatProgress(context, progress, StringDecoder.decode("FGQ=", "l1UTru5u"))),
                "JQ==",
                "KS08xNVe"
            )
        )
        binding.textView.text = text
    }

    override fun setupViews() {
        val binding = binding as LinearProgressBinding
        // A max of 100 lets the clamped percentage map directly onto the bar.
        with(binding.progressBar) {
            max = 100
            progress = 0
        }
        // The listener measures the same string resource filled with a fixed sample value. If that
        // text is narrower than the view, it removes the padding and limits the view to one line.
        // It unregisters itself after the first measured pass, whatever the outcome.
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // 更换padding
                val textView = (v as? TextView) ?: return
                // A width of 0 means the view is not measured yet, so the listener stays
                // registered and waits for a later layout.
                if (textView.measuredWidth <= 0) return
                if (textView.paint.measureText(context.resources.getString(2131952085, StringDecoder.decode("SCU=", "2tpB2EQR"))) < textView.measuredWidth) {
                    textView.setPadding(0, 0, 0, 0)
                    textView.maxLines = 1
                }
                (this@ProgressDialog.binding as LinearProgressBinding).textView.removeOnLayoutChangeListener(this)
            }
        }
        binding.textView.addOnLayoutChangeListener(listener)
        // This only fills the text when the dialog is already showing; otherwise showWithProgress
        // fills it after super.show().
        updateProgress(0)
    }

    /**
     * This and shouldCancelOnTouchOutside keep the dialog up until code dismisses it.
     */
    override fun isCancelableByDefault() = false

    override fun shouldCancelOnTouchOutside() = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // missingId follows the lookups: it starts at the progress bar and switches to tv_desc
        // once the bar is found, so the exception names the first view that is absent.
        val view = inflater.inflate(R.layout.dialog_data_updating, container, false)
        // id of the view whose lookup failed, reported in the exception below
        var missingId = R.id.progressbar
        val progressBar = ViewLookup.findChildView(R.id.progressbar, view) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.tv_desc
            val textView = ViewLookup.findChildView(R.id.tv_desc, view) as TextView?
            if (textView != null) {
                return LinearProgressBinding(view as LinearLayout, progressBar, textView)
            }
        }
        // getResourceName gives the full package:type/entry name, which is appended to the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pRmhPSQ06IA==", "y4sn2oIT") + resourceName)
    }

    /** Back to 0 before the dialog shows again (DeferredCommandAction). */
    fun reset() = updateProgress(0)

    /** Back at 0 before it is shown again (app.ui.tasks.ViewActionTask's decrypt step). */
    fun prepare() {
        updateProgress(0)
    }

    /** current of total done, as a percent (ConvertResultHandler's copy progress). */
    fun updateProgress(current: Int, total: Int) = updateProgress(if (total > 0) current * 100 / total else 0)
}
