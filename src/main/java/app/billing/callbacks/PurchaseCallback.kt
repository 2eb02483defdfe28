/*
 * Reports a purchase attempt's outcome back to a subscription screen. A failure shows feedback on
 * that screen, and a cancel flips the boolean flag shared with whoever created the callback.
 */
package app.billing.callbacks

import app.analytics.NetworkUtils
import app.dialog2.SubscribeFailDialog
import app.pdfviewer.ViewUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * PurchaseCallback
 *
 * - onFailure(): 购买失败时进行反馈（网络错误 or 订阅失败对话框）
 * - onCancel(): 标记已取消
 */
class PurchaseCallback(
    val flag: Ref.BooleanRef,
    val activity: BaseSubscriptionActivity
) {
    /**
     * 购买失败反馈。
     */
    fun onFailure() {
        ViewUtils.getOrCreateScope(this.activity).launch {
            // With a network available, the subscribe-fail dialog shows; without one, a
            // network-error toast shows instead.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                SubscribeFailDialog(activity).show()
            } else {
                activity.showToast(
                    activity.getString(R.string.common_network_error),
                    showAsImportantIf = false
                )
            }

        }
    }

    /**
     * 取消购买。
     */
    fun onCancel() {
        // The write goes into the caller's Ref, so the caller sees the cancel through that same
        // object after this returns.
        flag.element = true
    }
}
