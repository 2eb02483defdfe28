/*
 * One Runnable carries one of several posted jobs, chosen by the integer type. target and argument
 * are untyped, and each branch casts them, so a mismatched pair throws ClassCastException when the
 * job runs. Jobs include forwarding a load error, checking whether a file picked for splitting
 * needs a password, applying a list mode, reopening a changed document, showing the keyboard, and
 * moving the PDF preview between states by PreviewAction. Any type outside 0 to 9 takes the
 * preview branch.
 */
package app.task

import app.billing.BillingSupportChecker
import app.cache.ListMode
import app.cache.PreviewAction
import app.crash.CrashCore
import app.filewatch.FileScanner
import app.grid.header.DrawState
import app.insets.findActivity
import app.insets.isActivityAlive
import app.insets.showKeyboard
import app.dialog3.BaseBindingDialog
import app.pdf.actions.DocumentOpenListener
import app.pdf.preview.ObjectResultCallback
import app.pdffiles.FileItem
import app.split.SplitResultRunnable
import app.support.AnalyticsTracker
import app.tasks.LoadTask
import ads.request.StringDecoder
import com.google.android.spw.ss.model.baseModel.CellModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ik
import com.inmobi.media.L5_2
import com.inmobi.media.e2_2
import com.inmobi.media.lk
import android.content.Context
import android.content.res.Configuration
import android.view.WindowInsets
import android.widget.EditText
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

/**
 * Whoever builds an instance must pair each type with the target and argument classes its branch
 * casts to.
 */
class DispatchRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val loadHolder = target as PdfLoadHolder
                val error = argument as Exception
                // Type 0 hands the exception to the listener of the loader held by the
                // PdfLoadHolder's callback.
                loadHolder.callback.loader.listener.onError(error)
            }

            1 -> {
                val activity = target as SplitPdfActivity
                val item = argument as FileItem
                try {
                    // Type 1 opens the file to test for a password. It posts SwitchTask kind 1 if
                    // one is needed and SplitResultRunnable kind 0 otherwise, then releases the
                    // core.
                    val core = ZjPDFCore(activity, item.path)
                    if (core.needsPassword()) {
                        activity.handler.post(SwitchTask(1, activity, item))
                    } else {
                        activity.handler.post(SplitResultRunnable(activity, 0))
                    }
                    core.onDestroy()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    // Failures go to Crashlytics, and a failure is shown only if the activity is
                    // still alive when the posted block runs.
                    activity.handler.post { if (activity.isAlive()) activity.showFailure(app.callbacks3.SplitFailureAction(0)) }
                }
            }

            2 -> {
                val activity = target as PdfReaderHomeActivity
                // The job may run after the activity is gone, so the list mode is applied only
                // while it is alive.
                if (activity.isAlive()) {
                    activity.applyListMode(argument as ListMode, false)
                }
            }

            3 -> {
                Ik.a(target as Ik, argument as lk)
            }

            4 -> {
                L5_2.b(target as WindowInsets, argument as Context)
            }

            5 -> {
                e2_2.b(target as e2_2, argument as AdMetaInfo)
            }

            6 -> {
                val path = argument as String
                val holder = target as DocumentOpenListener.Holder
                try {
                    val activity = holder.opener.activity
                    // The old core for the path is destroyed before a new one is opened, and the
                    // scanner's last-modified record is then refreshed; any exception is
                    // discarded.
                    activity.openedDocuments.remove(path)?.onDestroy()
                    activity.openedDocuments[path] = ZjPDFCore(activity, path)
                    FileScanner.InstanceHolder.instance.updateLastModified(path)
                } catch (e: Exception) {}
            }

            7 -> {
                val dialog = target as BaseBindingDialog<*>
                if (dialog.isShowing) {
                    val editText = argument as EditText
                    // The keyboard opens only when the dialog is showing, the field is attached
                    // and has window focus, the activity is alive, and layoutState equals
                    // ORIENTATION_PORTRAIT.
                    if (editText.isAttachedToWindow && editText.hasWindowFocus()) {
                        val activity = dialog.context.findActivity()
                        if (activity != null && activity.isActivityAlive() && dialog.layoutState == Configuration.ORIENTATION_PORTRAIT) {
                            editText.showKeyboard()
                        }
                    }
                }
            }

            8 -> {
                (target as CrashCore).handle(argument as BillingSupportChecker)
            }

            9 -> {
                (target as DrawState).updateCell(argument as CellModel)
            }

            else -> {
                val fileTask = target as ObjectResultCallback
                val activity = fileTask.activity
                // Preview actions run only while the activity is alive.
                if (activity.isAlive()) {
                    when (argument as PreviewAction) {
                        PreviewAction.IMPORT_PDF -> {
                            // IMPORT_PDF sets toolbar mode 0. Only when a document is open does it
                            // also set the analytics session id and open the edit panel.
                            activity.updateToolbarMode(0)
                            if (activity.currentDocument != null) {
                                AnalyticsTracker.sessionId = StringDecoder.decode("FHQHbwVz", "AiDFKefD")
                                activity.showEditPanel(true)
                            }
                        }

                        PreviewAction.SHOW_DOCUMENT -> {
                            activity.updateToolbarMode(2)
                        }

                        PreviewAction.DIALOG_OPEN -> {
                            activity.updateToolbarMode(0)
                            // A pending action runs in preference to starting a new one.
                            if (activity.hasPendingAction) {
                                activity.runPendingAction()
                            } else {
                                activity.startAction(StringDecoder.decode("JHRWby1z", "RLI9AE7z"))
                            }
                        }

                        PreviewAction.SHOW_DIALOG -> {
                            // SHOW_DIALOG hands LoadTask kind 16 to runWhenAvailable instead of
                            // running it now.
                            PDFPreviewActivity.runWhenAvailable(activity, LoadTask(fileTask, 16))
                        }

                        PreviewAction.SHOW_ACTION_DIALOG -> {
                            // app.listeners2.ActionRunnable kind 16's step, run here: that class is not built (its kinds 0
                            // and 1 reach material SearchView's private members).
                            PDFPreviewActivity.runWhenAvailable(activity) { if (activity.isReadOnly) activity.showReadOnlyTip() else activity.continueAction() }
                        }

                        PreviewAction.SWITCH_TASK -> {
                            // app.anim.RunnableDispatcher kind 19's step (that class is not built: its kind 2 calls
                            // material's package-private SearchViewAnimationHelper), run here.
                            PDFPreviewActivity.runWhenAvailable(activity) { if (activity.editMode) activity.exitEditMode() else activity.finish() }
                        }

                        PreviewAction.EMPTY_TASK -> {
                            PDFPreviewActivity.runWhenAvailable(activity, app.tasks.DispatchRunnable(fileTask, 19)) // app.tasks.DeferredTask: this class under another name
                        }
                    }
                }
            }
        }
    }
}
