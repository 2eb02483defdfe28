package app.callbacks3

import app.cache.ActionType
import ads.listener.AdShowListener
import android.view.View
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import permission.PermissionHelper
import rationale.PermissionRationale
import result.ResultCallback
import result.ResultData
import app.support.ToastUtil
import app.split2.ToolsFragment
import app.ui3.BaseActivity

class CallbackDispatcher2(
    val target: Any,
    val kind: Int
) : AdShowListener, ResultCallback {
    override fun onAdShow() {
        val editNoteActivity = target as EditNoteActivity
        editNoteActivity.binding.adContainer.visibility = View.VISIBLE
    }

    override fun onResult(value: Any?) {
        val result = value
        when (kind) {
            1 -> {
                val grants = result as Map<*, *>
                val activity = target as Img2PDFChooseActivity
                activity.getMainHandler().removeCallbacks(activity.permissionCheckRunnable)
                activity.lastPermissionResultTime = System.currentTimeMillis()
                var allGranted = true
                val iterator = grants.entries.iterator()
                while (iterator.hasNext()) {
                    if (!(iterator.next().value as Boolean)) {
                        allGranted = false
                    }
                }

                if (allGranted || PermissionHelper.isGranted(activity)) {
                    activity.updatePermissionState()
                    activity.loadImages()
                } else if (PermissionRationale.shouldShow(StringDecoder.decodeString("", ""), activity) || PermissionRationale.shouldShow(StringDecoder.decodeString("", ""), activity)) {
                    activity.showPermissionDenied(false)
                } else {
                    activity.showPermissionDenied(true)
                }
            }
            2 -> {
                val resultData = result as ResultData
                (target as BaseActivity).handlePickerResult(androidx.activity.result.ActivityResult(resultData.code, resultData.data), ActionType.ACTIVITY_RESULT)
            }
            else -> {
                val resultData = result as ResultData
                val fragment = target as ToolsFragment
                if (resultData.code == 1001) {
                    val context = fragment.context
                    if (context != null) {
                        ToastUtil.showIconToast(context, fragment.getString(2131952506), null)
                    }
                }
            }
        }
    }
}
