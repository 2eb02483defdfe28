package app.callbacks2

import actions.ActionCallback
import app.analytics2.AnalyticsTracker
import app.analytics2.Event
import app.analytics2.ConfigManager as EventReporter
import app.analytics2.TrackingHelper
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.PlaybackInfo
import ads.request.StringDecoder.StringAppender
import app.text.StringBuilderFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.spw.wp.control.PrintWord
import app.dialog2.WpsViewSettingDialog
import decrypt.FileEntry
import app.pdffiles.FileItem
import ads.loader.AdLoadHandler
import ads.video.AdError
import ads.video.AdResponse
import ads.video.AdResult
import ads.request.StringDecoder.BuilderHelper
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs as ViewModePrefs
import ads.request.StringDecoder
import tasks.BackgroundTask
import java.util.ArrayList

class MultiActionCallback(
    val owner: Any,
    val kind: Int
) : ListenerSet.Event<Any>,
    BackgroundTask.Listener,
    DecryptTask.DecryptListener,
    ActionCallback,
    OnApplyWindowInsetsListener,
    SwitchButton.OnCheckedChangeListener,
    com.google.firebase.storage.q_2.a_2<Any, com.google.firebase.storage.o_2<*>.a_2>,
    com.my.target.Y_2.b_2 {

    override fun onConversionResult(success: Boolean) {
        val activity = owner as ConvertActivity
        if (!success) {
            val builder = StringBuilderFactory.create(activity.trackSource())
            StringAppender.append("Xw==", "ZQ8lKGN8", activity.trackType(), builder)
            TrackingHelper.logInternal(
                activity,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                BuilderHelper.appendAndBuild(builder, "JnMAYRtl", "FP4zVNYL")
            )
        } else if (activity.isSecondaryMode()) {
            AnalyticsTracker.trackEvents(StringDecoder.decode("", ""))
            EventReporter.report(ReaderApplication.getAppContext(), Event.AlternateFlow)
        } else {
            AnalyticsTracker.trackEvents(StringDecoder.decode("", ""))
            EventReporter.report(ReaderApplication.getAppContext(), Event.DefaultFlow)
        }
    }

    override fun b(message: AdResponse, context: AdError) {
        (owner as AdLoadHandler).handleResult(message as AdResult, context)
    }

    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackSuppressionReasonChanged(
            (owner as PlaybackInfo).playbackSuppressionReason
        )
    }

    override fun onDecrypted(list: ArrayList<*>) {
        val activity = owner as PdfSearchActivity
        if (list.isNotEmpty()) {
            val fileItem = activity.viewModel.getSelectedFiles()[0] as FileItem
            val fileEntry = list[0] as FileEntry
            activity.fileOpener.open(fileItem, fileEntry.password, null)
        }
    }

    override fun onResult(result: Boolean) {
        val activity = owner as PdfReaderHomeActivity
        val dialog = activity.loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.release()
            dialog.dismiss()
        }
        activity.loadingState.setLoading(false)
    }

    override fun f(listener: Any, snapshot: com.google.firebase.storage.o_2<*>.a_2) {
        val task = owner as com.google.firebase.storage.o_2<*>
        com.google.firebase.storage.p_2.c.b(task)
        @Suppress("UNCHECKED_CAST")
        (listener as OnCompleteListener<Any?>).onComplete(task as Task<Any?>)
    }

    override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
        val dialog = owner as WpsViewSettingDialog
        dialog.invertedEnabled = isChecked
        val modeListener = dialog.modeListener
        if (modeListener != null) {
            val activity = modeListener.target as WPSPreviewActivity
            ViewModePrefs.putInt(activity, if (isChecked) 1 else 0, activity.filePath)
            activity.applyInvertMode(isChecked)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            4 -> {
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val activity = owner as WPSConvertPreviewActivity
                var top = statusBars.top
                if (top > 0) {
                    activity.statusBarHeight = top
                }
                val fullScreen = activity.isFullScreen
                val bottom = navigationBars.bottom
                if (!fullScreen && bottom > 0) {
                    activity.navigationBarHeight = bottom
                }
                val contentView = activity.contentView
                if (contentView != null) {
                    val left = if (fullScreen || navigationBars.left < 0) 0 else navigationBars.left
                    val right = if (fullScreen || navigationBars.right < 0) 0 else navigationBars.right
                    if (contentView.paddingLeft != left || contentView.paddingRight != right) {
                        contentView.setPaddingRelative(
                            left,
                            contentView.paddingTop,
                            right,
                            contentView.paddingBottom
                        )
                    }
                }
                if (!activity.hideInsetSpaces) {
                    val statusBarSpace = activity.statusBarSpace
                    if (statusBarSpace != null) {
                        val layoutParams = statusBarSpace.layoutParams
                        if (!activity.showBarSpaces || top < 0) {
                            top = 0
                        }
                        if (layoutParams != null && layoutParams.height != top) {
                            layoutParams.height = top
                            statusBarSpace.layoutParams = layoutParams
                        }
                    }
                    val navigationBarSpace = activity.navigationBarSpace
                    if (navigationBarSpace != null) {
                        val layoutParams = navigationBarSpace.layoutParams
                        val spaceHeight = if (activity.showBarSpaces && !activity.isFullScreen && bottom >= 0) bottom else 0
                        if (layoutParams != null && layoutParams.height != spaceHeight) {
                            layoutParams.height = spaceHeight
                            navigationBarSpace.layoutParams = layoutParams
                        }
                    }
                }
                return insets
            }
            else -> {
                val word = owner as PrintWord
                val pageListView = word.pageList
                return if (pageListView == null) {
                    WindowInsetsCompat.CONSUMED
                } else {
                    word.insetsApplied = true
                    val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                    if (imeVisible) {
                        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        if (imeBottom > 0) {
                            word.imeOffset = imeBottom
                        }
                    }
                    if (word.debugEnabled) {
                        pageListView.refresh()
                        val controller = word.controller
                        if (controller != null) {
                            controller.settings.enabled
                        }
                        pageListView.height
                    }
                    word.onImeVisibilityChanged(imeVisible, false)
                    if (view.rootWindowInsets == null) WindowInsetsCompat.CONSUMED else insets
                }
            }
        }
    }
}
