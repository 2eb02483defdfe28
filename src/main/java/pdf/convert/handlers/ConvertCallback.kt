package pdf.convert.handlers

import app.dialog2.MoreMenuDialog
import app.function.NoArgFunction

/**
 * The step run when the PDF-to-Word conversion ends (PromoClickListener hands it to Pdf2WordHelper.convertWithCheck):
 * kind 9, the more menu's conversion is no longer pending.
 */
class ConvertCallback(val target: Any, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        (target as MoreMenuDialog).isLoading = false
        return Unit
    }
}
