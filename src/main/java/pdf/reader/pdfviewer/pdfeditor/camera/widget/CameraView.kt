package pdf.reader.pdfviewer.pdfeditor.camera.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import app.search.CallbackAdapter
import ratios.Ratio

/**
 * The camera preview's frame (the preview surface is its child) with the focus indicator: a tap
 * tells the [TouchListener] to focus at the tapped point (0..1 of the view, the indicator shown
 * there), a pinch tells the [ZoomListener] each step's scale factor (1 = none), as CameraHelper,
 * which implements both, reads them ((zoom - 1) * 2 added to its zoom level).
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface TouchListener {
        fun onFocusCancel()
        fun onTouchDown()
        fun onTouchUp()
        fun focusAtPoint(x: Float, y: Float, adapter: CallbackAdapter)
    }

    interface ZoomListener {
        fun onZoomChanged(zoom: Float)
    }

    val indicator = View(context).also {
        it.visibility = View.INVISIBLE
        it.background = GradientDrawable().apply { setStroke(3, 0xFFFFFFFF.toInt()) }
    }
    /** The part of the preview the user sees, and the camera's preview size (set by the camera screen). */
    var userSize: Ratio? = null
    var cameraSize: Ratio? = null
    private var touchListener: TouchListener? = null
    private var zoomListener: ZoomListener? = null
    private var pinched = false
    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            pinched = true
            zoomListener?.onZoomChanged(detector.scaleFactor)
            return true
        }
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(indicator, LayoutParams(INDICATOR_SIZE, INDICATOR_SIZE))
    }

    fun setCameraViewListener(listener: TouchListener?) { touchListener = listener }
    fun setGestureListener(listener: ZoomListener?) { zoomListener = listener }
    fun setUserSeePreviewSize(size: Ratio) { userSize = size }
    fun setCameraPreviewSize(size: Ratio) { cameraSize = size; requestLayout() }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { pinched = false; touchListener?.onTouchDown() }
            MotionEvent.ACTION_CANCEL -> touchListener?.onFocusCancel()
            MotionEvent.ACTION_UP -> {
                touchListener?.onTouchUp()
                if (!pinch.isInProgress && !pinched && width > 0 && height > 0) {
                    indicator.x = event.x - INDICATOR_SIZE / 2f
                    indicator.y = event.y - INDICATOR_SIZE / 2f
                    indicator.visibility = View.VISIBLE
                    touchListener?.focusAtPoint(event.x / width, event.y / height, CallbackAdapter(this))
                }
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object { const val INDICATOR_SIZE = 120 }

    /** Covers the preview until the camera shows frames (DispatchRunnable kind 13 hides it). */
    val coverView: View by lazy { View(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) } }
}
