package app.callbacks3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PaintFlagsDrawFilter
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.TextMagnifierView

class MagnifierDrawer(
    val magnifier: TextMagnifierView,
    val editText: CustomEditText,
    val bitmapHolder: Ref.ObjectRef<Bitmap?>,
    val bitmapSize: Int,
    val canvasHolder: Ref.ObjectRef<Canvas?>,
    val drawFilter: PaintFlagsDrawFilter,
    val padding: Int
) : Function5<Boolean, Float, Float, Float, Float, Unit> {

    override fun invoke(visible: Boolean, selX: Float, selY: Float, sourceX: Float, sourceY: Float) {
        val mag = magnifier
        if (!visible) {
            mag.hide()
            return
        }
        val et = editText
        if (et.width <= 0 || et.height <= 0) return
        var bmp = bitmapHolder.element
        if (bmp == null || bmp.isRecycled) {
            bmp = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
            bitmapHolder.element = bmp
            canvasHolder.element = Canvas(bmp)
        }
        val cv = canvasHolder.element
        if (cv == null) return
        bmp.eraseColor(0)
        cv.drawFilter = drawFilter
        cv.save()
        cv.translate(-(sourceX - padding), -(sourceY - padding))
        et.draw(cv)
        cv.restore()

        // Convert the selection point from editor coordinates to magnifier coordinates.
        val etLoc = IntArray(2)
        et.getLocationInWindow(etLoc)
        val magLoc = IntArray(2)
        mag.getLocationInWindow(magLoc)
        val screenX = selX + etLoc[0] - magLoc[0]
        val screenY = selY + etLoc[1] - magLoc[1]
        mag.show(bmp, screenX, screenY)
    }
}
