package app.inquiry

import android.content.Context
import app.dialog.DialogCallback
import app.dialog2.SecurityQuestionDialog
import app.model2.PreviewSettings
import app.pdf.actions.BasePdfActivity

/**
 * The buttons of the security-question offer that BasePdfActivity shows after a password was set
 * (kind 2, the one its caller uses). The offer's counter (PreviewSettings' preferred mode) is
 * negative while the question is not set: "later" counts one more refusal, so the offer comes back
 * on every fifth lock; "go to setting" opens SecurityQuestionDialog, whose confirm stores 1, so it
 * is not offered again.
 */
class InquiryCallback(
    @JvmField val kind: Int,
    @JvmField val context: Context,
    @JvmField val activity: BasePdfActivity
) : DialogCallback {

    override fun onButtonLeftClick() {
        SecurityQuestionDialog(activity, activity.getDialogTag(), null).show()
    }

    override fun onButtonRightClick() {
        val mode = PreviewSettings.getPreferredMode(context)
        if (mode < 0) {
            PreviewSettings.savePreferredMode(mode - 1, context)
        }
    }
}
