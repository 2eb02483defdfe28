package app.callbacks2

import android.view.MotionEvent
import android.view.View
import app.dialog2.ContentEditDialog
import app.dialog2.SecurityQuestionDialog
import com.google.android.material.internal.ViewUtils as DispatchUtils
import app.listeners.PlayerEventListener
import app.operate.TouchEventListener
import app.tasks2.ClipboardListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsCompat2
import com.google.android.material.search.SearchView
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

class ActivityListener(val target: Any?, val mode: Int) :
    ClipboardListener.Action,
    DispatchUtils.OnApplyWindowInsetsListener,
    TouchEventListener,
    SecurityQuestionDialog.SecurityAnswerListener {

    constructor(eventTime: PlayerEventListener.EventTime, target: Any?, id: Long) : this(target, 1)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat2, initialPadding: DispatchUtils.RelativePadding): WindowInsetsCompat2 {
        val toolbar = (target as SearchView).toolbar
        val rtl     = DispatchUtils.isLayoutRtl(toolbar)
        val (left, right) = if (rtl) initialPadding.end to initialPadding.start else initialPadding.start to initialPadding.end
        val sys = insets.getInsets(WindowInsetsCompat2.Type.systemBars() or WindowInsetsCompat2.Type.displayCutout())
        toolbar.setPadding(left + sys.left, initialPadding.top, right + sys.right, initialPadding.bottom)
        return insets
    }

    override fun onTouch(event: MotionEvent?) {
        when (mode) {
            3 -> {
                val activity = target as PdfSearchActivity
                if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                    try { activity.onTouchDown() } catch (e: Exception) {}
                }
            }
            else -> {
                val previewActivity = (target as ContentEditDialog).previewActivity
                if (previewActivity != null) {
                    // forward a copy of the event to the preview screen
                    val copy = MotionEvent.obtain(event)
                    if (!previewActivity.isFinishing) {
                        val group = previewActivity.contentContainer
                        group?.dispatchTouchEvent(copy)
                    }
                    copy.recycle()
                }
            }
        }
    }

    override fun onResult(first: Boolean, second: Boolean) {
        val activity = target as PDFPreviewActivity
        if (!activity.isFinishing && !activity.isDestroyed) {
            val controller = activity.previewController
            controller?.refresh(activity.displayState, activity.displayOptions)
        }
    }

    override fun invoke(o: Any) {
        o as PlayerEventListener
    }
}
