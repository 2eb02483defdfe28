package pdf.reader.pdfviewer.pdfeditor.billing.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.insets.AnimationCallback

/** A text view with a band of light sweeping across its text (the subscription retain sheet's offer line). */
class ShineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var shineAnimator: ValueAnimator? = null

    /** The band's width as a part of the text's width; the sweep starts this far left of the text. */
    var shineOffset = 0.3f
    var shineProgress = 0f
    private var animCallback: AnimationCallback? = null
    private val shineMatrix = Matrix()

    fun setAnimCallback(callback: AnimationCallback?) {
        animCallback = callback
    }

    /** Sweeps the band from left to right every 2 s, over and over; a running sweep is cancelled first. */
    fun startShine() {
        shineAnimator?.cancel()
        shineAnimator = ValueAnimator.ofFloat(-shineOffset, 1f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                shineProgress = it.animatedValue as Float
                animCallback?.invoke(this@ShineTextView)
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (shineAnimator?.isRunning == true && width > 0) {
            val band = width * shineOffset
            val shader = LinearGradient(0f, 0f, band, 0f, intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT),
                null, Shader.TileMode.CLAMP)
            shineMatrix.setTranslate(width * shineProgress, 0f)
            shader.setLocalMatrix(shineMatrix)
            super.onDraw(canvas)
            paint.shader = shader
            super.onDraw(canvas)
            paint.shader = null
            return
        }
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        shineAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
