package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/** A frame that shows each touch to its top listener before its children get it (the listener may take it). */
class InterceptTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var topTouchListener: View.OnTouchListener? = null

    fun setTopTouchListener(listener: View.OnTouchListener?) {
        topTouchListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        topTouchListener?.onTouch(this, ev) == true || super.onInterceptTouchEvent(ev)

    /** Whether touches reach the frame's views (off: the frame keeps them; HomeTouchRestoreRunnable turns it back on). */
    private var touchesEnabled = true

    fun setDispatchTouchEvent(enabled: Boolean) {
        touchesEnabled = enabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = !touchesEnabled || super.dispatchTouchEvent(ev)
}
