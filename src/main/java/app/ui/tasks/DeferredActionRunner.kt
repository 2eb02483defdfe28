/*
 * Runs one of many unrelated deferred UI actions, chosen by the integer kind, against a single
 * stored target object. Each branch of run casts target to the type that branch expects, so a kind
 * paired with a target of another type fails with ClassCastException. Most branches guard on the
 * target's lifecycle (active, finishing, attached, showing) before touching views, because they
 * run some time after being posted. Kind 17 chains into a second deferred step by posting an
 * ActionTask with kind 12. Any kind outside 0 to 20 reaches the final branch.
 */
package app.ui.tasks

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.core.widget.ContentLoadingProgressBar

import app.analytics.PlayerReleasedCallback
import app.binding.PageSettingFragmentBinding
import app.binding.TabsDialogBinding
import app.callbacks4.PageSettingFragment
import app.compat.PostRunnable
import app.compat.RecreateHelper
import app.compat.UnregisterRunnable
import app.dialog2.FeatureCollectDialog
import app.function.NoArgFunction
import app.host.TaskHost
import app.insets.showKeyboard
import app.listeners.EventDispatcher
import app.pdf.tasks.DeleteSelectionTask
import app.pdf.tasks.PageTextEditor
import app.state.StateHolder
import app.support.ToastUtil

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.spw.wp.control.Word
import com.inmobi.media.W1_2
import com.inmobi.media.a2_2
import com.my.target.d9_2

import lib.zj.view.PdfLoadingView

import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewHelper.ReaderTask
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.HomeRunnable
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView

/**
 * Pairs a target with a branch selector; both are fixed at construction, so one instance always
 * performs the same action each time it runs.
 */
class DeferredActionRunner(val target: Any, val kind: Int) : Runnable {

    /**
     * Dispatches on kind; nothing is returned, so every branch acts only through side effects on
     * its target.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as PDFConvertPreviewActivity
                // The activity may have gone inactive or begun finishing between posting and
                // running, so the view update is skipped in either case.
                if (activity.isActive() && !activity.isFinishing()) {
                    activity.updateView()
                }
            }
            1 -> {
                val dispatcher = target as EventDispatcher
                val eventTime = dispatcher.currentEventTime()
                // The event is sent before listeners.release() runs, so the dispatch happens while
                // the listener set is still in place; the same eventTime value goes both to
                // sendEvent and to the callback.
                dispatcher.sendEvent(eventTime, 1028, PlayerReleasedCallback(eventTime))
                dispatcher.listeners.release()
            }
            2 -> {
                val activity = target as Activity
                // Recreating a finishing activity is skipped entirely.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From SDK 28 up, a plain recreate is used with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // SDK 26 and 27 take a separate path that needs relaunchMethod; for
                        // example, SDK 27 with relaunchMethod null makes the condition below false
                        // and falls straight to the plain recreate.
                        val isOreoActivityThreadBug = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        // relaunch through the activity thread where possible, else recreate directly
                        if ((!isOreoActivityThreadBug || relaunchMethod != null)
                            && (RecreateHelper.performStopMethodLegacy != null || RecreateHelper.performStopMethod != null)
                        ) {
                            // Everything up to the return is reflective; any Throwable thrown
                            // here, including from the relaunch invocation, is swallowed and ends
                            // in the plain recreate below.
                            try {
                                // A null token or a null main-thread value also leaves this block
                                // without returning, so the plain recreate still runs.
                                val token = RecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = RecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreateHelper.LifecycleCallback(activity)
                                        // The lifecycle callback is registered before recreate is
                                        // requested, so it is already in place for the recreate
                                        // that follows.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = RecreateHelper.mainHandler
                                        // Posted to the main handler, this runs in a later
                                        // message, after the current recreate call has returned.
                                        mainHandler.post(PostRunnable(callbacks, token))
                                        try {
                                            if (!isOreoActivityThreadBug) {
                                                activity.recreate()
                                            } else {
                                                // On SDK 26 and 27 the relaunch method is invoked on
                                                // the activity thread with the token instead of
                                                // calling recreate; the non-null assertion holds
                                                // because the outer condition requires
                                                // relaunchMethod when isOreoActivityThreadBug is
                                                // true.
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null,
                                                    null, false, false
                                                )
                                            }
                                        } finally {
                                            // Unregistration is posted in finally so the callback
                                            // is removed even when recreate or the relaunch
                                            // throws.
                                            mainHandler.post(UnregisterRunnable(application, callbacks))
                                        }
                                        // Returning here prevents the fallback recreate below from
                                        // recreating the activity a second time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            3 -> {
                val task = target as NoArgFunction

                // The function's return value is discarded.
                task.invoke()
            }
            4 -> {
                val handler = target as PdfReaderHomeActivity
                handler.refreshData()
                // Data is refreshed first and the toast, using a string resource id, is shown
                // afterwards.
                ToastUtil.showToast(handler, 0, handler.getString(2131951757))
            }
            5 -> {
                val runnable = target as HomeRunnable
                val activity = runnable.activity
                if (activity.isActive()) {
                    activity.refreshUi()
                }
            }
            6 -> {
                val r = target as SideSheetBehavior.d_2
                r.b = false
                val behavior = r.`this$0`
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.g()) {
                    r.a(r.a)
                } else if (behavior.h == 2) {
                    behavior.x(r.a)
                }
            }
            7 -> {
                W1_2.a(target as W1_2)
            }
            8 -> {
                a2_2.d(target as a2_2)
            }
            9 -> {
                val holder = target as StateHolder
                holder.flag
            }
            10 -> {
                val instance = target as d9_2
                val views = arrayOf<View>(instance.j)
                val panel = instance.f
                if (panel.visibility == View.VISIBLE) {
                    panel.a(0, views)
                }
            }
            11 -> {
                val task = target as DeleteSelectionTask
                PageTextEditor.finishEditing(task.editor)
            }
            12 -> {
                val dialog = target as FeatureCollectDialog
                if (dialog.isShowing) {
                    (dialog.binding!! as TabsDialogBinding).let {
                        // The keyboard is requested only when the dialog is still showing and the
                        // input field is attached to a window; a null binding throws at the
                        // non-null assertion.
                        if (it.inputEt.isAttachedToWindow) {
                            it.inputEt.showKeyboard()
                        }
                    }
                }
            }
            13 -> {
                val view = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                view.visibility = View.VISIBLE
            }
            14 -> {
                val task = target as TaskHost.PendingTask
                // The runnable is cleared after it runs, so running this task again does nothing;
                // if the runnable throws, it is not cleared.
                if (task.runnable != null) {
                    task.runnable!!.run()
                    task.runnable = null
                }
            }
            15 -> {
                val loadingView = (target as PdfLoadingView.HideLoadingTask).loadingView
                // Alpha is reset to 1 while the bar is hidden, so a later show starts fully
                // opaque.
                loadingView.progressBar.visibility = View.GONE
                loadingView.progressBar.alpha = 1f
                // Alpha is set to 0 before the layout becomes visible so it does not flash at full
                // opacity; the animation then fades it to 1 over 500 ms.
                loadingView.pdfParsingLayout.alpha = 0f
                loadingView.pdfParsingLayout.visibility = View.VISIBLE
                loadingView.pdfParsingLayout.animate().alpha(1f).setDuration(500L).start()
            }
            16 -> {
                val panel = target as FormatPanelView
                if (panel.isAttachedToWindow) {
                    // Scrolls horizontally so the anchor view's left edge lines up with the scroll
                    // start; a detached panel is left alone.
                    panel.binding.scrollView.scrollTo(panel.binding.anchorView.left, 0)
                }
            }
            17 -> {
                val fragment = target as PageSettingFragment
                if (fragment.isViewAlive() && !fragment.closed) {
                    val binding = fragment.binding as PageSettingFragmentBinding?
                    if (binding != null) {
                        // Posting on the content view defers the kind-12 ActionTask to a later
                        // UI-thread message; it is skipped when the fragment view is gone, the
                        // fragment is closed, or the binding is null.
                        binding.contentView.post(ActionTask(fragment,
                            12))
                    }
                }
            }
            18 -> {
                val rt = target as ReaderTask
                rt.owner.activity.pdfView.refresh()
            }
            19 -> {
                val task = target as PDFPreviewActivity.RefreshTask
                PDFPreviewActivity.reloadDocument(task.activity)
            }
            20 -> {
                val helper = target as EncryptionAndDecryptionHelper
                // Passes the helper's current state to its callback.
                helper.callback.onStateChanged(helper.state)
            }
            else -> {
                // Every kind not matched above, including negative values and values over 20,
                // lands here.
                val word = target as Word
                if (word.y != null) word.y!!.postInvalidate()
            }
        }
    }

}
