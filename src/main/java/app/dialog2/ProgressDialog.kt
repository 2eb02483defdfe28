package app.dialog2

import android.content.Context
import app.binding.LinearProgressBinding

/**
 * The progress dialog whose label [formatter] writes from (progress, 100); the caller says whether
 * it can be cancelled and closed by a touch outside.
 */
class ProgressDialog(
    context: Context,
    val formatter: (Int, Int) -> Any?,
    val cancelable: Boolean,
    val cancelOnTouchOutside: Boolean,
) : app.dialog.ProgressDialog(context) {

    override fun isCancelableByDefault() = cancelable

    override fun shouldCancelOnTouchOutside() = cancelOnTouchOutside

    /** Shows the dialog at [progress] percent (or moves it there), labelled by [formatter]. */
    fun showProgress(progress: Int) {
        if (isShowing) updateProgress(progress) else showWithProgress(progress)
        (binding as LinearProgressBinding).textView.text = formatter(progress, 100).toString()
    }
}
