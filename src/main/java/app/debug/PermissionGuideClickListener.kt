/*
 * Click listener that runs one of five debug actions from the host fragment. It launches the
 * home-screen permission guide, or shows a notice dialog, an icon toast, a purchase loading dialog
 * or a waiting dialog. Each of the three timed dialogs is shown first and then handed a delayed
 * step. Two of these steps go through host.handler and one through MainThreadHandler.
 */
package app.debug

import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.content.ContextCompat
import app.animation.YearPurchaseLoadingDialog
import app.dialog2.NoticeDialog
import app.ixmeren.ActionRunnable
import ads.request.StringDecoder
import app.support.MainThreadHandler
import app.support.ToastUtil
import app.tasks.DispatchRunnable
import app.waiting.WaitingDialog
import app.widget.PermissionGuideSource
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity

class PermissionGuideClickListener(
    private val host: DebugPageDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = host
        when (action) {
            // The orientation is reset only when the host's activity is a DebugActivity. Either
            // way, the guide starts from the view's context.
            0 -> {
                (host.activity as? DebugActivity)?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                HomeScreenPermissionGuideActivity.start(view.context, PermissionGuideSource.DEFAULT)
            }

            1 -> {
                NoticeDialog(host.requireContext()).apply {
                    show()
                    // app.ixmeren.SwitchRunnable stays out (kind 1: material's package-private SearchViewAnimationHelper); its kind 11 closes the dialog, run here.
                    host.handler.postDelayed({ dismiss() }, 3000)
                }
            }

            2 -> {
                // The same string is the toast text and the base of the last argument. For
                // example, a 10-character string gives 10 / 2 + 1 = 6, using integer division.
                val page = host.resources.getString(2131952502)
                ToastUtil.showLocalizedIconToast(
                    host.requireContext(),
                    page,
                    ContextCompat.getDrawable(host.requireContext(), R.drawable.ic_failed),
                    StringDecoder.decodeString("HWU=", "fCT3to1h"),
                    page.length / 2 + 1
                )
            }

            3 -> {
                YearPurchaseLoadingDialog(
                    host.requireContext(),
                    StringDecoder.decodeString(
                        "Mw==",
                        "DAQUwzzx"
                    )
                ).apply {
                    show()
                    // ActionRunnable kind 13 holds this dialog and runs on the main thread 2000 ms
                    // after show().
                    val page = ActionRunnable(this, 13)
                    MainThreadHandler.Holder.INSTANCE.runOnMainThreadDelayed(
                        page, 2000
                    )
                }
            }

            else -> {
                // DispatchRunnable kind 9 holds this dialog and is posted on the host's handler
                // 2000 ms after show().
                WaitingDialog(host.requireContext()).apply {
                    show()
                    val page = DispatchRunnable(this, 9)
                    host.handler.postDelayed(page, 2000)
                }
            }
        }
    }
}
