package pdf.reader.pdfviewer.pdfeditor.scan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The camera's grid: two lines across and two down, splitting the preview in thirds. */
class CameraGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.argb(128, 255, 255, 255); strokeWidth = 2f }

    /** The camera preview's size (landscape, as the camera gives it); the grid covers the preview's height on the screen. */
    private var previewSize: android.util.Size? = null

    override fun onDraw(canvas: Canvas) {
        val h = previewSize?.let { minOf(height.toFloat(), width * it.width / it.height.toFloat()) } ?: height.toFloat()
        for (i in 1..2) {
            canvas.drawLine(width * i / 3f, 0f, width * i / 3f, h, paint)
            canvas.drawLine(0f, h * i / 3f, width.toFloat(), h * i / 3f, paint)
        }
    }

    fun setCameraPreviewSize(size: android.util.Size) {
        previewSize = size
        invalidate()
    }
}
