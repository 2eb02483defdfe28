package app.ixmeren

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.text.TextUtils
import android.util.JsonWriter
import android.view.View
import com.google.android.gms.measurement.internal.zzjh
import com.google.android.gms.measurement.internal.zzjk
import java.io.IOException
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import app.analytics2.TrackingHelper
import app.callbacks3.OnResultListener
import app.dialog3.DialogCallback
import app.worker.JsonPayload
import app.preview.PreviewUiAction
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/**
 * Implements several callback interfaces, each using the object held in [outer].
 */
class ResultCallback(@JvmField val outer: Any?) :
    OnResultListener,
    JsonPayload,
    DialogCallback {
    override fun onDialogDismissed(dialog: DialogInterface) {
        val category = StringDecoder.decode("", "")
        val action = StringDecoder.decode("", "")
        val label = StringDecoder.decode("", "")
        TrackingHelper.logEvent(
            outer as CameraActivity,
            category,
            action,
            label
        )
        dialog.dismiss()
        AppExecutors
            .getInstance()
            .singleThreadExecutor
            .execute(AppOpenAdHolder(0))
        (outer as CameraActivity).finish()
    }

    override fun onDialogShown(dialog: DialogInterface) {
        val category = StringDecoder.decode("", "")
        val action = StringDecoder.decode("", "")
        val label = StringDecoder.decode("", "")
        TrackingHelper.logEvent(
            outer as CameraActivity,
            category,
            action,
            label
        )
        dialog.dismiss()
    }

    @Throws(IOException::class)
    override fun writeJson(jsonWriter: JsonWriter) {
        jsonWriter.name("params").beginObject()
        val errorDescription = outer as String?
        if (errorDescription != null) {
            jsonWriter
                .name("error_description")
                .value(errorDescription)
        }
        jsonWriter.endObject()
    }

    override fun onResult(result: Any?) {
        val activity = outer as PDFPreviewActivity
        if (activity.tipRequired) {
            activity.refreshTip()
            val tipView = activity.tipView
            if (tipView != null && tipView.visibility == View.VISIBLE) {
                if (activity.tipView != null) {
                    val animator = activity.tipShakeAnimator
                    if (animator != null && animator.isRunning) {
                        activity.tipShakeAnimator!!.cancel()
                    }

                    activity.tipShakeAnimator = ObjectAnimator
                        .ofFloat(
                            activity.tipView,
                            StringDecoder.decode("", ""),
                            0.0f,
                            10.0f,
                            -10.0f,
                            10.0f,
                            -10.0f,
                            5.0f,
                            -5.0f,
                            0.0f
                        ).setDuration(300L)
                    activity.tipShakeAnimator!!.start()
                }
            } else if (activity.tipView != null) {
                activity.showToast(2131951702)
                activity.tipView!!.visibility = View.VISIBLE
            }
        } else {
            activity.runOnUiThread(PreviewUiAction(activity, 1))
        }
    }

    companion object {
        @JvmStatic
        fun ofErrorCode(errorCode: String?): ResultCallback {
            val jsonPayload =
                if (!TextUtils.isEmpty(errorCode) && errorCode!!.length <= 1) {
                    zzjk.e(errorCode[0])
                } else {
                    zzjh.UNINITIALIZED
                }

            return ResultCallback(jsonPayload)
        }
    }
}
