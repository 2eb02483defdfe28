package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.app.Activity

object ActivityHelper {
    /** The low-memory notice confirmed (UiCallbackAdapter's confirm): the screen closes, as BaseActivity.handleConfirm leaves it. */
    @JvmStatic
    fun handleConfirm(activity: Activity, fromHome: Boolean) {
        app.ui3.BaseActivity.handleConfirm(activity)
    }
}
