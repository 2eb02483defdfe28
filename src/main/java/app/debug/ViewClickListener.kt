/*
 * Click listener whose action number picks a debug screen. The choices are a permission dialog, an
 * operate-fail dialog, an icon toast, a tip dialog, a purchase loading dialog closed after two
 * seconds, and a tip view inflated from host.binding.viewStub. The inflated tip view is kept in
 * host.tipView. While that field is set, later clicks just make the view visible instead of
 * inflating again.
 */
package app.debug

import android.view.View
import androidx.core.content.ContextCompat
import app.animation.YearPurchaseLoadingDialog
import app.cache.DialogTheme
import app.dialog2.OperateFailDialog
import app.dialog2.PermissionDialog2
import app.dialog2.SimpleTipDialog
import ads.request.StringDecoder
import app.support.MainThreadHandler
import app.support.ToastUtil
import pdf.convert.handlers.TextItemListFactory
import pdf.reader.pdfviewer.pdfeditor.R

class ViewClickListener(
    private val host: DebugPageDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = host
        when (action) {
            0 -> {
                PermissionDialog2(host.requireContext(), DialogTheme.NO_TIPS, 0, true).show()
            }

            1 -> {
                OperateFailDialog(
                    host.requireContext(),
                    true,
                    true,
                    TextItemListFactory(2)
                ).apply {
                    // Title and body are read from the dialog's own context resources, before
                    // show() runs.
                    val title = context.resources.getString(2131952622)
                    val unlockHtml = context.resources.getString(2131952624)
                    setContent(title, unlockHtml)
                }.show()
            }

            2 -> {
                ToastUtil.showIconToastWithOffset(
                    host.requireContext(),
                    host.resources.getString(2131951684),
                    ContextCompat.getDrawable(host.requireContext(), R.drawable.ic_failed),
                    0
                )
            }

            3 -> {
                SimpleTipDialog(
                    host.requireContext(), host.resources.getString(2131952461),
                    host.resources.getString(2131951967)
                ).show()
            }

            4 -> {
                YearPurchaseLoadingDialog(
                    host.requireContext(),
                    StringDecoder.decodeString(
                        "Nw==",
                        "uPq6VYZI"
                    )
                ).apply {
                    show()
                    // app.tasks.TaskRunner stays out (kind 14: dynamicanimation's private frame step); its kind 13 closes the dialog, run here.
                    val page = Runnable { dismiss() }
                    // The closing Runnable runs on the main thread 2000 ms after show().
                    MainThreadHandler.Holder.INSTANCE.runOnMainThreadDelayed(
                        page, 2000
                    )
                }
            }

            else -> {
                // A ViewStub can be inflated only once, so the result is cached in host.tipView
                // and reused on later clicks.
                if (host.tipView != null) host.tipView!!.visibility = View.VISIBLE else try {
                    host.tipView = host.binding!!.viewStub.inflate()
                    if (host.tipView != null) {
                        // If the inflated layout has no okTv, no click handler is set. Otherwise
                        // okTv gets BannerActionClickListener action 0 with the host.
                        val page = host.tipView!!.findViewById<View?>(R.id.okTv)
                        page?.setOnClickListener(
                            BannerActionClickListener(
                                host,
                                0
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from inflating or wiring the view is printed, and the click
                    // then does nothing more.
                    e.printStackTrace()
                }
            }
        }
    }
}
