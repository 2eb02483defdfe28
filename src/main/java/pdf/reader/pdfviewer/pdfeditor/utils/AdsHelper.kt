package pdf.reader.pdfviewer.pdfeditor.utils

import android.app.Activity
import app.support.FileType
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity

/** The splash's way on after a file handed in could not be opened (ActivityRunnable3 kind 3). */
object AdsHelper {
    /** ERROR once the start failed for good: the splash then says so instead of going on. */
    @JvmField
    var state: FileType = FileType.NONE

    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        ToastUtil.showToast(activity, 0, message)
    }

    /** The launch goes on to the home screen. */
    @JvmStatic
    fun start(activity: SplashActivity) {
        activity.continueLaunch()
    }
}
