/*
 * Click listener whose action number picks a debug screen. The choices are an undo snackbar for a
 * blank file item, the feature-collect dialog at index 0, a cancelable low-memory dialog, the FAQ
 * dialog, and a progress dialog driven by ProgressTickRunnable.
 */
package app.debug

import android.view.View
import app.callbacks3.DefaultValueSupplier
import app.dialog.ProgressDialog
import app.dialog2.FaqUnableDialog
import app.dialog2.FeatureCollectDialog
import app.dialog2.MemoryLowDialog
import app.pdffiles.FileItem
import app.task2.PendingQueue
import app.task2.UndoSnackbar
import kotlin.jvm.internal.Ref
import support.utils.ViewerUtils

class ShowDialogClickListener(
    private val host: DebugPageDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = host
        when (action) {
            0 -> {
                // Nothing is shown while the host has no activity.
                host.activity?.let { act ->
                    val fileItem = FileItem()
                    val item = PendingQueue.PendingItem(fileItem, "", "")
                    val delayMs: Long = 5000
                    val now = System.currentTimeMillis()
                    // The time argument is the current clock plus 5000 ms. For example, a clock of
                    // 1,000,000 gives 1,005,000.
                    UndoSnackbar.show(act, ViewerUtils.singletonList2(item), now + delayMs, "")
                }
            }

            1 -> {
                FeatureCollectDialog(host.requireContext(), host.featureCollectCallback).apply {
                    pendingIndex = 0
                }.show()
            }

            2 -> {
                MemoryLowDialog(host.requireContext(), true).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                }.show()
            }

            3 -> {
                // FaqDialogCallback(4), the page's no-op callback, is DefaultValueSupplier kind 4 (Unit).
                FaqUnableDialog.show(host.requireContext(), "", DefaultValueSupplier(4))
            }

            else -> {
                ProgressDialog(host.requireContext()).apply {
                    // The dialog starts at 0, and the new IntRef also starts at 0. The first tick
                    // shows 1, and after 100 ticks, about ten seconds, the next run dismisses the
                    // dialog.
                    showWithProgress(0)
                    val ref = Ref.IntRef()
                    host.handler.postDelayed(ProgressTickRunnable(ref, this, host), 100)
                }
            }
        }
    }
}
