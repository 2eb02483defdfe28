package ui.permission

import app.analytics2.TrackingHelper
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.PermissionDialogBinding
import ads.request.StringDecoder
import app.dialog3.BaseBottomSheetDialog
import app.insets.setOnClickAction
import pdf.reader.pdfviewer.pdfeditor.R
import app.widget.pinshortcut.DialogFlowContinuation.CancelFlagHolder
import spans.SpanUtils

class HomeScreenPermissionDialog(context: Context) : BaseBottomSheetDialog<PermissionDialogBinding>(context) {

    var callback: CancelFlagHolder? = null

    // 标记是否正在执行 dismiss (用户点了按钮)
    var confirmed = false
    
    // 标记是否已经上报过埋点，防止重复上报
    private var hasReported = false

    override fun isNestedScrollable(): Boolean = true

    override fun onAfterShow() {
        TrackingHelper.logIfValid(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    }

    override fun dismiss() {
        super.dismiss()
        if (!confirmed) {
            if (!hasReported) {
                hasReported = true
                TrackingHelper.logIfValid(
                    context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
            }

            callback?.flag?.set(false)
        }
        callback = null
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): PermissionDialogBinding {
        return PermissionDialogBinding.wrap(
            inflater.inflate(R.layout.dialog_home_screen_permission, container, false)
        )
    }

    override fun bindViews() {
        binding!!.tvConfirmButton.setOnClickAction {
            confirmed = true
            EmojiHelpSystem.INSTANCE.dismissDialog(this@HomeScreenPermissionDialog)
            try {
                EmojiHelpSystem.INSTANCE.requestAddWidgetPinnedShortcut(context)
            } catch (_: Exception) {
                // Pinning is best effort; a failure leaves the dialog closed.
            }
        }

        binding!!.ivClose.setOnClickAction {
            this@HomeScreenPermissionDialog.dismiss()
        }

        binding!!.ivIcon.setImageResource(R.drawable.ic_home_screen_permission)

        binding!!.tvDesc.text = SpanUtils.applySpan(
            context.getString(2131951700),
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_100_DD202A))
        )
    }
}
