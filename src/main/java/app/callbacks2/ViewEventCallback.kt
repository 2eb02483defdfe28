package app.callbacks2

import actions.FileOpenCallback
import listeners.ToolClickListener
import app.cache.ConfigKeys
import app.insets.ActivityUtils
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import app.analytics2.AnalyticsTracker
import app.analytics2.StatsReporter
import app.analytics2.TrackingHelper
import android.graphics.RectF
import android.view.MotionEvent
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import ads.request.StringDecoder.ContextHelper
import entry.EntryPoint
import app.pdffiles.FileItem
import app.dialog2.ToolsPageFragment
import guide.ConvertGuide
import app.ui.tasks.DeferredTask2
import lib.editor.pdfeditor.PDFReaderView
import lib.editor.pdfeditor.PdfViewCallback
import app.callbacks3.HomeActivityCallback
import app.callbacks3.FactoryAction
import app.callbacks3.LayoutBinder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import state.ToolState
import ads.request.StringDecoder
import app.operate.TouchEventListener
import model.ScanMode
import types.OpenEntry

class ViewEventCallback(val owner: Any) :
    ListenerSet.Event<Any>,
    ToolClickListener,
    FileOpenCallback,
    TouchEventListener,
    PdfViewCallback,
    SynchronizationGuard.CriticalSection<Any?> {

    override fun updateHighlightRect(view: PDFReaderView) {
        val focusInfo = view.textEditorFocusInfo
        if (focusInfo != null) {
            val rect = owner as RectF
            val start = focusInfo.startSelectTextRectF
            if (start != null) {
                start.setEmpty()
            }
            val end = focusInfo.endSelectTextRectF
            if (end != null) {
                end.setEmpty()
            }
            if (focusInfo.cursorBox == null) {
                focusInfo.cursorBox = RectF()
            }
            focusInfo.cursorBox?.set(rect)
        }
    }

    override fun onTouch(event: MotionEvent?) {
        if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            val host = ActivityUtils.findActivity((owner as ToolsPageFragment).context)
            val listener = if (host is ToolsPageFragment.Host) host else null
            if (listener != null) {
                listener.onTouchDown()
            }
        }
    }

    override fun execute(): Any? {
        val initializer = owner as WorkInitializer
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun onToolClicked(position: Int, option: ConfigKeys?) {
        if (option != null) {
            val dialog = owner as ToolsPageFragment
            when (option.ordinal) {
                0 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    TrackingHelper.trackSession(dialog.context, StringDecoder.decode("", ""))
                    StatsReporter.trackSecond(StringDecoder.decode("", ""))
                    dialog.pendingAction = false
                    dialog.listener.onImportPdf()
                    dialog.dismiss()
                }
                1 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    TrackingHelper.trackSession(dialog.context, StringDecoder.decode("", ""))
                    StatsReporter.trackSecond(StringDecoder.decode("", ""))
                    val context = dialog.context
                    CameraActivity.launch(
                        context,
                        ScanMode.HOME,
                        StringDecoder.decode("", ""),
                        false,
                        null
                    )
                    dialog.listener.onScanRequested()
                    dialog.dismiss()
                }
                2 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    dialog.dismissAndNotify(false)
                }
                3 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    dialog.dismissAndNotify(true)
                }
                19 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    AppPrefs.getInstance().preferences.edit()
                        .putBoolean(AppPrefs.KEY_TIP, false)
                        .putBoolean(AppPrefs.KEY_BADGE, false)
                        .apply()
                    dialog.listener.onPrefsCleared()
                    dialog.dismiss()
                }
                23 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    AppPrefs.getInstance().markConvertUsed()
                    ConvertGuide.entrySource = StringDecoder.decode("", "")
                    AnalyticsTracker.logEvent(StringDecoder.decode("", ""))
                    TrackingHelper.logInternal(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    TrackingHelper.trackSession(dialog.context, StringDecoder.decode("", ""))
                    val activity = ContextHelper.findActivity(dialog.context)
                    if (activity != null) {
                        ConvertGuide.show(
                            activity,
                            LayoutBinder(dialog, 8),
                            DeferredTask2(dialog, 9),
                            FactoryAction(dialog, 10),
                            EntryPoint.Source.FromHomeCreate,
                            activity.resources.getDimensionPixelSize(R.dimen.dp_72)
                        )
                    }
                }
                24 -> {
                    dialog.logClickEvent(StringDecoder.decode("", ""))
                    dialog.pendingAction = false
                    AppPrefs.getInstance().markToolUsed()
                    ToolState.entrySource = StringDecoder.decode("", "")
                    AnalyticsTracker.logEvent(StringDecoder.decode("", ""))
                    TrackingHelper.logInternal(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    TrackingHelper.trackSession(dialog.context, StringDecoder.decode("", ""))
                    dialog.listener.onToolSelected()
                    dialog.dismiss()
                }
            }
        }
    }

    override fun invoke(listener: Any) {
        (listener as Player.Listener).onCues(owner as CueGroup)
    }

    override fun onFileOpened(fileItem: FileItem?) {
        val activity = (owner as HomeActivityCallback).activity
        if (fileItem != null) {
            PdfReaderHomeActivity.openDocument(activity, fileItem.path, OpenEntry.HOME)
        } else {
            activity.showOpenFailed()
        }
        activity.isOpeningFile = false
    }
}
