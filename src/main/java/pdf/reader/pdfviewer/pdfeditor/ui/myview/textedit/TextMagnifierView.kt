package pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The note editor's loupe: shows the snapshot of the text around the selection handle that
 * [app.callbacks3.MagnifierDrawer] draws, as a circle just above the handle's point (x, y in this
 * view's coordinates).
 */
class TextMagnifierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var snapshot: Bitmap? = null
    private var centerX = 0f
    private var centerY = 0f
    private val clip = Path()

    fun show(bitmap: Bitmap, x: Float, y: Float) {
        snapshot = bitmap
        centerX = x
        centerY = y - bitmap.height / 2f
        visibility = VISIBLE
        invalidate()
    }

    fun hide() {
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        val bmp = snapshot ?: return
        if (bmp.isRecycled) return
        val radius = bmp.width / 2f
        clip.reset()
        clip.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawBitmap(bmp, centerX - radius, centerY - bmp.height / 2f, null)
        canvas.restore()
    }
}
