package pdf.reader.gesture

import android.view.View

/**
 * The touch handling of a placed signature (the preview's SignTouchListener extends it): scaleToFit
 * shrinks a signature larger than its parent to fit it, and a gesture that ends with bounceRequired set
 * brings the signature back inside its parent.
 */
open class SignatureTouchListener {
    @JvmField var bounceRequired = false
    @JvmField var target: View? = null

    fun scaleToFit(view: View?) {
        val parent = view?.parent as? View ?: return
        target = view
        if (view.width == 0 || view.height == 0) return
        val scale = minOf(1f, parent.width.toFloat() / view.width, parent.height.toFloat() / view.height)
        view.scaleX = scale
        view.scaleY = scale
    }

    open fun onGestureEnd() {
        val view = target ?: return
        val parent = view.parent as? View ?: return
        if (!bounceRequired) return
        bounceRequired = false
        val maxX = (parent.width - view.width * view.scaleX).coerceAtLeast(0f) - view.left
        val maxY = (parent.height - view.height * view.scaleY).coerceAtLeast(0f) - view.top
        view.animate().translationX(view.translationX.coerceIn(-view.left.toFloat(), maxX))
            .translationY(view.translationY.coerceIn(-view.top.toFloat(), maxY)).setDuration(200L).start()
    }
}
