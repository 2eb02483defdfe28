package app.ui.tasks

import ads.request.StringDecoder
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.insets.isActivityAlive
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

/**
 * Applies an animated height to a view; [mode] selects which view is resized.
 */
class HeightAnimatorListener(val target: KeyEvent.Callback, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val _t = target
        when (mode) {
            0 -> { val heightStep = (animation.getAnimatedValue() as Int); val cubeFaceView = _t as View; val context = cubeFaceView.layoutParams; if (context != null && context.height != heightStep) { context.height = heightStep; cubeFaceView.layoutParams = context; }; }
            else -> { val _t = _t as CameraActivity; val root = _t.requireBinding().previewContainer; val layoutParams = root.layoutParams; if (layoutParams == null) { val msg = StringDecoder.decodeString("", ""); throw NullPointerException(msg) }; val params = (layoutParams as ConstraintLayout.LayoutParams); if (_t.isActivityAlive()) { val bottomTop = (animation.getAnimatedValue() as? Float); params.height = ((bottomTop ?: 0F) * (_t.expandedHeight - _t.requireBinding().previewContainer.measuredHeight) + _t.requireBinding().previewContainer.measuredHeight).toInt(); root.layoutParams = params; }; }
        }
    }
}
