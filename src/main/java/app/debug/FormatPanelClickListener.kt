/*
 * Click listener that opens one of several debug dialogs, or toggles the format panel, chosen by
 * the action number given at construction. Actions 0 to 4 each build a dialog from the host
 * fragment and show it. Any other value shows or hides host.binding.formatPanelView. Action 3 also
 * keeps its dialog in a loading state and posts a runnable on host.handler that runs three seconds
 * after the dialog appears.
 */
package app.debug

import android.view.View
import app.dialog2.ConfirmDialog
import app.dialog2.FeatureCollectDialog
import app.dialog2.MoveToRecycleBinDialog
import app.dialog2.OperateFailDialog
import app.dialog2.SimpleTipDialog
import app.font.FontSizes
import app.timing.MeasurementProvider
import ads.request.StringDecoder
import app.ui.tasks.DispatchRunnable as UiDispatchRunnable
import model.file.ProductDetailsCallback

class FormatPanelClickListener(
    private val host: DebugPageDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = host
        when (action) {
            0 -> {
                ConfirmDialog(host.requireContext()).apply {
                    // type is set inside apply, before show(), so the dialog already has it when
                    // it appears.
                    type = 1
                }.show()
            }

            1 -> {
                // This uses the host's shared featureCollectCallback. pendingIndex 1 marks this
                // entry; other listeners open the same dialog with indexes 0 and 2.
                FeatureCollectDialog(host.requireContext(), host.featureCollectCallback).apply {
                    pendingIndex = 1
                }.show()
            }

            2 -> {
                SimpleTipDialog(
                    host.requireContext(),
                    host.resources.getString(2131952461),
                    host.resources.getString(2131951965)
                ).show()
            }

            3 -> {
                MoveToRecycleBinDialog(
                    host.requireActivity(),
                    StringDecoder.decodeString("VWVSdWc=", "7alO7ffe"),
                    MeasurementProvider(12)
                ).apply {
                    // binding is read after show(). The !! on the lines below throws if binding is
                    // still null at that point.
                    show()
                    binding!!.tvContent.visibility = View.GONE
                    binding!!.ipvLoading.visibility = View.VISIBLE
                    // Content is hidden, the loading view is shown and both delete controls are
                    // disabled. With back and outside-touch cancelling turned off, the dialog
                    // stays in this state until the posted runnable runs.
                    binding!!.tvDelete.isEnabled = false
                    binding!!.flMoveToRecycleBin.isEnabled = false
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    val page = UiDispatchRunnable(this, 16)
                    // UiDispatchRunnable kind 16 gets this dialog and runs 3000 ms later on the
                    // host's handler.
                    host.handler.postDelayed(page, 3000)
                }
            }

            4 -> {
                OperateFailDialog(host.requireContext(), false, false, ProductDetailsCallback(5)).apply {
                    val stringRes = host.resources.getString(2131952539)
                    val message = host.resources.getString(2131952540)
                    setContent(stringRes, message)
                }.show()
            }

            else -> {
                // A panel that is showing is hidden. A hidden panel gets a fresh default TextStyle
                // applied before it is shown again.
                host.binding!!.formatPanelView.let { framePanelView ->
                    if (framePanelView.isShowing()) framePanelView.hide() else {
                        framePanelView.applyStyle(FontSizes.TextStyle())
                        framePanelView.show()
                    }
                }
            }
        }
    }
}
