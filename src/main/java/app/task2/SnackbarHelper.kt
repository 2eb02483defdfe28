package app.task2

import android.view.View
import app.support.SnackbarUtils
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.R

object SnackbarHelper {

    fun showSnackbar(activity: BaseActivity) {
        val rootView = activity.findViewById<View>(android.R.id.content) ?: return
        val barrier = activity.findViewById<View>(R.id.barrier)
        val margin = activity.resources.getDimensionPixelSize(R.dimen.dp_20)
        SnackbarUtils.createMoveToRecycleSnackbar(
            activity,
            rootView,
            margin,
            barrier
        ).show()
    }
}
