package app.task2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * In-layout undo-progress overlay: a full-size FrameLayout added to the
 * activity's `content_fl` container (or `android.R.id.content`), holding a
 * bottom-centered card with a spinning loading icon.
 *
 * `dismiss()` only removes this overlay itself.
 */
class UndoSnackBar(
    private val activity: Activity,
    private val bottomOffsetWithAdPx: Int
) {

    @JvmField
    var layout: FrameLayout? = null
    private var loadingView: ImageView? = null
    private var spinAnimator: ObjectAnimator? = null

    companion object {
        // Number of overlays currently shown.
        @Volatile
        private var visibleCount = 0

        fun anyVisible(): Boolean = visibleCount > 0
    }

    /** Removes the overlay and stops the spin animation. Idempotent. */
    fun dismiss() {
        val wasVisible = layout != null
        // The animator is cancelled before the view is removed, so it does not keep running on a
        // detached view.
        spinAnimator?.cancel()
        spinAnimator = null
        layout?.run {
            (parent as? ViewGroup)?.removeView(this)
        }
        layout = null
        loadingView = null
        if (wasVisible) {
            // Clamped at zero so the count can never go negative.
            visibleCount = (visibleCount - 1).coerceAtLeast(0)
        }
    }

    /**
     * Attaches the overlay to content_fl and starts the loading spin.
     * Does nothing if it is already shown.
     */
    fun show() {
        // A second show() would otherwise add another overlay and count it twice.
        if (layout != null) return

        val contentFl = activity.findViewById<ViewGroup>(R.id.content_fl)
            ?: activity.findViewById<ViewGroup>(android.R.id.content)
            ?: return

        val overlay = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The clickable, focusable full-size overlay takes touches, so the views beneath
            // cannot be used while the undo runs.
            isClickable = true
            isFocusable = true
        }

        val inflater = LayoutInflater.from(activity)
        val snackView = inflater.inflate(R.layout.dialog_undoing_delete, overlay, false)

        // Cap the TextView width so a very long file name never pushes the
        // loading icon outside the card
        val metrics   = activity.resources.displayMetrics
        // Subtracts 2×24dp, 2×24dp, 18dp and 8dp from the screen width. For example, at density 1
        // on a 360px screen, this gives 360 − 48 − 48 − 18 − 8 = 238px.
        val availDp   = metrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics).toInt() * 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics).toInt() * 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, metrics).toInt() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        // On very narrow screens, the cap is kept at 80dp or more so the text stays visible.
        val capWidth  = availDp.coerceAtLeast(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, metrics).toInt())
        snackView.findViewById<TextView>(R.id.tv_undoing_text)?.maxWidth = capWidth

        // Bottom margin: the given offset, or 86dp when none is given.
        val density        = activity.resources.displayMetrics
        val defaultOffset  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86f, density).toInt()
        val bottomOffset = if (bottomOffsetWithAdPx > 0) bottomOffsetWithAdPx else defaultOffset

        val snackParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity      = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = bottomOffset
        }
        overlay.addView(snackView, snackParams)

        // The overlay is counted as visible only after it is attached. If no container is found,
        // show() returns early and the count is not changed.
        contentFl.addView(overlay)
        layout = overlay
        loadingView = snackView.findViewById(R.id.iv_undoing_loading)

        visibleCount++

        loadingView?.let { spinner ->
            spinAnimator?.cancel()
            spinAnimator = ObjectAnimator.ofFloat(spinner, StringDecoder.decode("AG8wYU1pA24=", "B1rD9lPI"), 0f, 360f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }
}
