package pdf.reader.pdfviewer.pdfeditor.utils

import android.app.Activity
import android.content.Intent
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import types.FileType

/**
 * The feature a file handed in was meant for. When opening that file fails (IntentDispatchTask, HomeTaskRunner
 * kind 1), the home says so if there is none, else it starts the feature again from its file chooser.
 */
object FeatureLauncher {
    @JvmField
    var currentType = FileType.NONE

    @JvmStatic
    fun showMessage(activity: Activity, message: String) = ToastUtil.showToast(activity, 0, message)

    /** The feature's file chooser (PDFChooseActivity); the type is used up. */
    @JvmStatic
    fun launch(activity: Activity) {
        currentType = FileType.NONE
        activity.startActivity(Intent(activity, PDFChooseActivity::class.java))
    }
}
