package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The folder screen's progress dialog while files are moved (TimerStartTask opens it at zero when a
 * move starts; FolderInternalActivity keeps it as movingDialog).
 */
class MovingProgressDialog(context: Context) : Dialog(context) {

    var progress = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_moving_progress)
        setCancelable(false)
        bindProgress()
    }

    /** Shows the dialog (once) with [percent] done. */
    fun showWithProgress(percent: Int) {
        progress = percent
        if (!isShowing) show()
        bindProgress()
    }

    private fun bindProgress() {
        findViewById<ProgressBar>(R.id.moving_progress_bar)?.progress = progress
        findViewById<TextView>(R.id.moving_progress_text)?.text =
            context.getString(R.string.folder_moving_progress, progress)
    }

    /** Draws the progress again (the search screens' bin step polls it while RecycleTask runs). */
    fun refreshProgress() = bindProgress()

    /** The step ended: the dialog shows it done and closes. */
    fun finishProgress() {
        progress = 100
        bindProgress()
        dismiss()
    }
}
