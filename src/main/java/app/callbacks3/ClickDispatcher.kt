/*
 * Routes one callback to three separate handlers, picked by mode at construction, and each handler
 * casts target and value to the types its branch needs. Mode 0 saves an edited note and checks
 * free storage, then opens the album, the camera or a picker dialog, depending on the stored
 * preference mode. Mode 1 shows or hides a preview panel. Any other mode copies the gallery
 * selection into SelectionStore and starts a camera screen. Callers must pair mode with a matching
 * target, because a wrong pairing fails at the cast.
 */
package app.callbacks3

import android.view.View
import app.function.Callback
import app.dialog2.MemoryLowDialog2
import app.analytics2.TrackingHelper
import app.cache.CacheKeys
import app.flags.AppFlags
import app.support.DialogUtils
import app.support.StorageUtils
import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import preview.callbacks.StateRunnable
import app.insets.ApiLevel
import ads.request.StringDecoder
import ui.convert.adapter.GalleryAdapter
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleCameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleImg2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/**
 * target and mode are fixed for each instance, and invoke returns Unit on every path.
 */
class ClickDispatcher(
    val target: Any,
    val mode: Int
) : Callback {

    override fun invoke(value: Any?): Any {
        val outer = target
        when (mode) {
            0 -> {
                val view = value as View
                val activity = outer as EditNoteActivity
                val bm = activity.binding
                // The note is saved only when the title or the content has text; when both are
                // empty, the click does nothing.
                if (bm.titleEdit.text.isNullOrEmpty()) {
                    val late = activity.binding
                    if (late.contentEdit.text.isNullOrEmpty()) {
                        return Unit
                    }
                }
                activity.saveNote()
                activity.primaryMenu?.showMenu()
                activity.secondaryMenu?.showMenu()

                // The save event is logged once per activity: saveLogged becomes true on the first
                // save, so later saves leave step null and skip the log call below.
                val step = if (!activity.saveLogged) {
                    activity.saveLogged = true
                    val first: String
                    val second: String
                    if (AppPrefs.getInstance().getMode() == 0) {
                        first = ""
                        second = ""
                    } else {
                        first = ""
                        second = ""
                    }
                    StringDecoder.AdHelpers.decodeString(first, second)
                } else null
                if (step != null) {
                    TrackingHelper.logInternal(
                        activity,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        step
                    )
                }

                val tapCount = activity.binding
                // Hides the soft keyboard before any dialog or new screen opens.
                DialogUtils.hideSoftInput(activity, tapCount.root)

                // required works out to 10485760 / 1000 / 1000 + 10 ≈ 20.49. The flow stops with a
                // low-memory dialog unless more than that many MB are available, and an exactly
                // equal value also stops it.
                val required = 10485760L / 1000.0f / 1000.0f + 10.0f
                if (!(StorageUtils.getAvailableStorageMb() > required)) {
                    MemoryLowDialog2(activity, null).show()
                    return Unit
                }

                // This local mode reads the preference and shadows the constructor field: 1 goes
                // straight to the album, 2 straight to the camera, and any other value falls
                // through to the picker launch below.
                val mode = AppPrefs.getInstance().getMode()
                if (mode == 1) {
                    activity.openAlbum()
                    return Unit
                }
                if (mode == 2) {
                    activity.openCamera()
                    return Unit
                }

                // Like saveLogged, imagePickLogged makes this event fire at most once per activity
                // instance.
                if (!activity.imagePickLogged) {
                    activity.imagePickLogged = true
                    TrackingHelper.logIfValid(
                        activity,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", "")
                    )
                }

                // The launcher is built before the delay check, so the same instance runs either
                // at once or from the posted task.
                val launcher = DialogLauncher(activity, activity.keyboardShown)
                val needsDelay = !ApiLevel.isAtLeast(30) && activity.keyboardShown
                if (needsDelay) {
                    // Below Android 11 with the keyboard up, the launch waits 300 ms and runs only if the screen is still alive.
                    activity.handler.postDelayed({ if (activity.isAlive) launcher.invoke() }, 300L)
                } else {
                    launcher.invoke()
                }
            }
            1 -> {
                // true asks to show the panel, and false hides it with no further checks.
                val show = value as Boolean
                val preview = outer as WPSPreviewActivity
                if (show) {
                    // The panel is shown only when panels are not suppressed app-wide, the handle
                    // is not locked, the scroll handle exists and is showing, and the panel is not
                    // already visible; posting defers the work to the panel's message queue.
                    if (!AppFlags.Holder.INSTANCE.suppressPanel && !preview.handleLocked) {
                        val controller = preview.scrollHandle
                        if (controller != null && controller.isShowing()) {
                            val panel = preview.panelView
                            if (panel != null && panel.visibility != View.VISIBLE) {
                                panel.post(StateRunnable(0, preview, panel))
                            }
                        }
                    }
                } else {
                    preview.hidePanel(true)
                }
            }
            else -> {
                val clicked = value as View
                val adapter = outer as GalleryAdapter
                val limitReached = adapter.isLimitReached()
                val holder = adapter.activityCallback
                // At the selection limit the holder is notified and no camera opens.
                if (limitReached) {
                    holder.onLimitReached()
                } else {
                    val from = StringDecoder.AdHelpers.decodeString("", "")
                    val to = StringDecoder.AdHelpers.decodeString("", "")
                    val ctx = holder.activity
                    TrackingHelper.logInternal(ctx, from, to, ctx.getEntrySource())

                    // backupItems is created on first use, then cleared and refilled from the view
                    // model's current selection, so it holds only that selection's items; a null
                    // selection leaves it empty.
                    if (SelectionStore.backupItems == null) {
                        SelectionStore.backupItems = ArrayList()
                    }
                    SelectionStore.backupItems?.clear()
                    val snapshot = SelectionStore.backupItems
                    if (snapshot != null) {
                        @Suppress("UNCHECKED_CAST")
                        val current = ctx.getViewModel().selectedItems.getValue() as ArrayList<ImageItem>?
                        snapshot.addAll(current ?: ArrayList())
                    }
                    ctx.getViewModel()
                    SelectionStore.syncSelection()

                    // Single-image choose screens open SingleCameraActivity with the launch
                    // source; every other activity opens CameraActivity and also passes scanMode
                    // and editIndex.
                    if (ctx is SingleImg2PDFChooseActivity) {
                        SingleCameraActivity.Companion.start(ctx, CacheKeys.CAMERA, ctx.launchSource)
                    } else {
                        CameraActivity.Companion.start(ctx, CacheKeys.CAMERA, ctx.launchSource, ctx.scanMode, ctx.editIndex)
                    }
                }
            }
        }
        return Unit
    }
}
