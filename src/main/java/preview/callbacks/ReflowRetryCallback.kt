package preview.callbacks

import androidx.core.content.ContextCompat
import app.ixmeren.TaskCallback
import app.reflow.ResultCallback
import app.support.ToastUtil
import com.google.android.spw.system.Navigator
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class ReflowRetryCallback(private val activity: WPSPreviewActivity, private val navigator: Navigator) : ResultCallback {

    override fun onResult(z: Boolean) {
        activity.scrollHandle?.hideProgress()
        if (!z) {
            val errorCallback = ReflowRetryErrorCallback(activity)
            val controller = activity.actionGate
            if (!controller.isBusy) {
                controller.execute(errorCallback, TaskCallback(navigator, 3))
            }
        }
    }

    class ReflowRetryErrorCallback(private val activity: WPSPreviewActivity) : ResultCallback {
        override fun onResult(z: Boolean) {
            activity.scrollHandle?.hideProgress()
            if (z) {
                ToastUtil.show(activity, activity.getString(2131951720), ContextCompat.getDrawable(activity, R.drawable.ic_failed_rect), activity.getToastAnchor())
            }
        }
    }
}
