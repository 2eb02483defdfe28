package app.callbacks2

import actions.FileOpenCallback
import actions.MenuItemCallback
import app.analytics2.AnalyticsTracker
import app.analytics2.StatsReporter
import app.analytics2.TrackingHelper
import android.graphics.RectF
import android.view.MotionEvent
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import ads.request.StringDecoder.ContextHelper
import dialogs.CreateMenuDialog
import entry.EntryPoint
import app.pdffiles.FileItem
import app.dialog2.ToolsPageFragment
import guide.ConvertGuide
import guide.GuideCallback
import lib.editor.pdfeditor.PDFReaderView
import lib.editor.pdfeditor.PdfViewCallback
import app.callbacks3.HomeActivityCallback
import menus.MenuActionCallback
import menus.MenuCallback
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import state.ToolState
import ads.request.StringDecoder
import app.operate.TouchEventListener
import model.ScanMode
import types.MenuOption
import types.OpenEntry

class ViewEventCallback(val owner: Any) :
    ListenerSet.Event<Any>,
    MenuItemCallback,
    FileOpenCallback,
    TouchEventListener,
    PdfViewCallback,
    y4.b_2.a_2<Any?> {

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
            val host = (owner as ToolsPageFragment).n()
            val listener = if (host is ToolsPageFragment.Host) host else null
            if (listener != null) {
                listener.onTouchDown()
            }
        }
    }

    override fun f(): Any? {
        val initializer = owner as w4.m_2
        for (context in initializer.b.v()) {
            initializer.c.b(context, 1)
        }
        return null
    }

    override fun onMenuItemSelected(position: Int, option: MenuOption?) {
        if (option != null) {
            val dialog = owner as CreateMenuDialog
            when (option.ordinal) {
                0 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
                    TrackingHelper.trackSession(dialog.context, StringDecoder.decode("", ""))
                    StatsReporter.trackSecond(StringDecoder.decode("", ""))
                    dialog.pendingAction = false
                    dialog.listener.onImportSelected()
                    dialog.dismiss()
                }
                1 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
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
                    dialog.listener.onCameraLaunched()
                    dialog.dismiss()
                }
                2 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
                    dialog.dismissAndNotify(false)
                }
                3 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
                    dialog.dismissAndNotify(true)
                }
                19 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
                    AppPrefs.getInstance().preferences.edit()
                        .putBoolean(AppPrefs.KEY_TIP, false)
                        .putBoolean(AppPrefs.KEY_BADGE, false)
                        .apply()
                    dialog.listener.onPrefsCleared()
                    dialog.dismiss()
                }
                23 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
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
                            MenuCallback(dialog, 8),
                            GuideCallback(dialog, 9),
                            MenuActionCallback(dialog, 10),
                            EntryPoint.Source.FromHomeCreate,
                            activity.resources.getDimensionPixelSize(R.dimen.dp_72)
                        )
                    }
                }
                24 -> {
                    dialog.logClick(StringDecoder.decode("", ""))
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
