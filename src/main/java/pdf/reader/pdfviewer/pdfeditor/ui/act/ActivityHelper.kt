package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.app.Activity

object ActivityHelper {
    /** The low-memory notice confirmed (UiCallbackAdapter's confirm): the screen closes; opened from the home, it goes back there. */
    @JvmStatic
    fun handleConfirm(activity: Activity, fromHome: Boolean) {
        activity.finish()
    }
}
