package app.callbacks3

import android.view.View
import app.dialog2.DarkModeTipDialog
import pdf.convert.handlers.ConvertProviderFactory

class ViewClickHandler2(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> {
                val context = v.context
                DarkModeTipDialog(context, ConvertProviderFactory(7)).show()
            }
        }
    }
}
