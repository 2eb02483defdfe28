package app.tasks

import android.app.Activity
import app.runtime.CoreRuntime
import app.ui.tasks.Pdf2WordHelper

/** Shows a failed conversion's result on the screen (kind 1): the conversion error dialog. */
class ResultTask(private val kind: Int, private val result: CoreRuntime.ConvertResult, private val activity: Activity) : Runnable {
    override fun run() {
        Pdf2WordHelper.showErrorDialog(activity, Exception(result.toString()))
    }
}
