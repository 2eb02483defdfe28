package app.callbacks3

import android.view.MotionEvent
import android.view.View
import app.binding.ShowPasswordBinding
import app.dialog2.PasswordDialog2
import com.inmobi.ads.rendering.InMobiAdActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class TouchListener(
    private val target: Any,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as PdfReaderHomeActivity
                if (event?.action == MotionEvent.ACTION_OUTSIDE) activity.dismissPopup(true)
                false
            }
            1 -> {
                val activity = target as InMobiAdActivity
                InMobiAdActivity.b(activity, view, event)
            }
            else -> {
                val dialog = target as PasswordDialog2
                if (event?.action == MotionEvent.ACTION_UP) (dialog.binding as ShowPasswordBinding).enterEditText.setSelectAllOnFocus(true)
                false
            }
        }
    }
}
