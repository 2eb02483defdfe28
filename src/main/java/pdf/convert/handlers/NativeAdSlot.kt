package pdf.convert.handlers

import app.dialog2.MoreMenuDialog
import app.function.NoArgFunction

/**
 * A step run when the PDF-to-Word conversion's content shows (PromoClickListener hands it to Pdf2WordHelper.convertWithCheck):
 * kind 6, the more menu's conversion is no longer pending.
 */
class NativeAdSlot(val target: Any, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        (target as MoreMenuDialog).isLoading = false
        return Unit
    }
}
