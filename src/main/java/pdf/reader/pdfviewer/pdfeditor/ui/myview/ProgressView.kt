/*
 * Holds a clamped percentage that setProgress changes and onDraw turns into an arc.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A round progress ring (0..100), drawn clockwise from the top. */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 6f }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The 3 px inset, half the 6 px stroke, keeps the ring inside the view; progress 25 sweeps
        // 25 × 3.6 = 90 degrees from -90 degrees.
        canvas.drawArc(3f, 3f, width - 3f, height - 3f, -90f, progress * 3.6f, false, paint)
    }
}
