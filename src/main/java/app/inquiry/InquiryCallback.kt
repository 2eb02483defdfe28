package app.inquiry

import android.content.Context
import app.dialog.DialogCallback
import app.model2.PreviewSettings
import app.pdf.actions.BasePdfActivity

/**
 * The buttons of the security-question offer that BasePdfActivity shows after a password was set
 * (kind 2, the one its caller uses). The offer's counter (PreviewSettings' preferred mode) is
 * negative while the question is not set: "later" counts one more refusal, so the offer comes back
 * on every fifth lock; "go to setting" stores a non-negative value, so it is not offered again.
 * The security-question screen itself (SecurityQuestionDialog) is out of the build.
 */
class InquiryCallback(
    @JvmField val kind: Int,
    @JvmField val context: Context,
    @JvmField val activity: BasePdfActivity
) : DialogCallback {

    override fun onButtonLeftClick() {
        PreviewSettings.savePreferredMode(0, context)
    }

    override fun onButtonRightClick() {
        val mode = PreviewSettings.getPreferredMode(context)
        if (mode < 0) {
            PreviewSettings.savePreferredMode(mode - 1, context)
        }
    }
}
