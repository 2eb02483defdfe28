package app.dialog2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Space
import app.insets.isRtlLayout
import kotlin.math.sqrt
import pdf.reader.pdfviewer.pdfeditor.R

class ArrowLayoutListener(
    private val arrowContainer: ReflowGuideDialog,
    private val anchorView: View,
    private val spacerView: Space
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val contentView = arrowContainer.contentView
        val arrowIconX = (contentView.width / 8f * 3 - anchorView.width / 2).toInt()
        if (spacerView.width != arrowIconX) {
            val arrowPaint = arrowContainer.arrowPaint
            val arrowHeight = arrowContainer.context.resources.getDimensionPixelSize(
                R.dimen.dp_12
            )
            val arrowWidth = arrowHeight * 2f / sqrt(3f)
            val bitmap = Bitmap.createBitmap(
                contentView.width,
                arrowHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // draw arrow
            val paint = arrowPaint
            paint.color = -16486657
            paint.style = Paint.Style.FILL
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            val path = Path()
            val centerX = if (contentView.context.isRtlLayout()) {
                contentView.width / 8f * 5
            } else {
                contentView.width / 8f * 3
            }
            path.moveTo(centerX, arrowHeight.toFloat())
            path.lineTo(centerX - arrowWidth / 2f, 0f)
            path.lineTo(centerX + arrowWidth / 2f, 0f)
            canvas.drawPath(path, paint)
            arrowContainer.findViewById<ImageView>(R.id.arrowImage).setImageBitmap(bitmap)

            val layoutParams = spacerView.layoutParams
            layoutParams.width = arrowIconX
            spacerView.layoutParams = layoutParams
        }
    }
}
