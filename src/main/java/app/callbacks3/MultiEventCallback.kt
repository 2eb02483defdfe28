package app.callbacks3

import android.util.Log
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.cache.ActionType
import app.insets.hasAllMediaPermissions
import app.insets.hasExtraMediaPermission
import app.insets.hasNotificationPermission
import app.model2.PreviewSettings
import permissions.PermissionRequester
import app.selection.ColorBarAdapter
import app.support.SystemUtils
import app.ui3.BaseActivity
import com.google.android.spw.pg.control.Presentation
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView

class MultiEventCallback(private val target: Any, private val type: Int) :
    androidx.activity.result.ActivityResultCallback<Any?>, i6.e_2.a_2, w8.a_2.a_3, ColorBarAdapter.ColorSelectListener, y4.b_2.a_2<Any?> {

    override fun a(provider: w8.b_2) {
        val proxy = target as b8.c_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val component = provider.get() as b8.a_2
        proxy.b.set(component)
    }

    override fun b(): Int {
        return (target as Presentation).getRealSlideCount()
    }

    override fun onColorSelected(color: Int) {
        val panel = target as FormatPanelView
        panel.style.color = color
        val listener = panel.listener
        if (listener != null) {
            listener.setTextColor(color)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                val activityResult = result as androidx.activity.result.ActivityResult
                val activity = target as PdfReaderHomeActivity
                if (activityResult.resultCode == 1001) {
                    activity.showMessage(activity.getString(2131952506))
                }
            }

            1 -> {
                val perms = result as Map<*, *>
                val activity = target as Img2PDFChooseActivity
                activity.getMainHandler().removeCallbacks(activity.permissionCheckRunnable)
                activity.lastPermissionResultTime = System.currentTimeMillis()
                var anyGranted = false
                for (grant in perms.entries) {
                    val grantValue = grant.value as Boolean
                    if (grantValue) {
                        anyGranted = true
                    }
                }
                if (!anyGranted && !activity.hasAllMediaPermissions()) {
                    if (PermissionRequester.shouldShowRationale(StringDecoder.decodeString("", ""), activity)) {
                        activity.showPermissionDenied(false)
                    } else {
                        activity.showPermissionDenied(true)
                    }
                } else {
                    if (SystemUtils.isAndroid13OrLater()) {
                        if (activity.hasNotificationPermission()) {
                            activity.updatePermissionState()
                        } else if (activity.hasExtraMediaPermission()) {
                            val tag = StringDecoder.decodeString("", "")
                            TrackingHelper.logIfValid(activity, StringDecoder.decodeString("", ""), tag)
                            if (PreviewSettings.getInstance(activity).pageCount < 2) {
                                PreviewSettings.getInstance(activity).pageCount++
                                PreviewSettings.getInstance(activity).saveSettings(activity)
                            }
                        }
                    }
                    activity.permissionChecked = true
                    activity.loadImages()
                }
            }

            else -> {
                val activityResult = result as androidx.activity.result.ActivityResult
                (target as BaseActivity).handleActivityResult(activityResult, ActionType.DEFAULT)
            }
        }
    }

    override fun f(): Any? {
        return (target as x4.c_2).h()
    }
}
