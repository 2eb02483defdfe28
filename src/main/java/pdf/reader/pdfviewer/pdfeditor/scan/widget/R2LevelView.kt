/*
 * Draws one line across the middle half of the view, turned about the centre by angle degrees, and
 * redraws whenever angle is set.
 */
package pdf.reader.pdfviewer.pdfeditor.scan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The camera's spirit level: a line through the centre turned by [angle] degrees (0 = level). */
class R2LevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var angle = 0f
        set(value) { field = value; invalidate() }
    private val paint = Paint().apply { color = Color.WHITE; strokeWidth = 3f }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Canvas.rotate takes degrees, clockwise when positive. save and restore keep the turn
        // from reaching later drawing. On a 400 px wide view the line runs from x=100 to x=300.
        canvas.rotate(angle, width / 2f, height / 2f)
        canvas.drawLine(width / 4f, height / 2f, width * 3 / 4f, height / 2f, paint)
        canvas.restore()
    }
}
