package app.dialog2

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.graphics.Paint
import app.util.LazyValue
import pdf.convert.handlers.ResourceListProvider
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

/**
 * Bottom-anchored full-width guide dialog; the root is padded by bottomView's height so the guide
 * sits above it, and a global layout listener on anchorView stays registered while shown.
 */
class ReflowGuideDialog(
    context: Context,
    val anchorView: View,
    val bottomView: View
) : Dialog(context, R.style.ReflowGuideDialog) {

    // The code holds app.callbacks2.ListenerAdapter kind 6 (a mixed class, excluded) over the viewer;
    // its one use is that adapter's target, so the viewer is kept here.
    var callback: PDFPreviewActivity? = null
    val layoutListener = RootPaddingListener(this)
    private var guideAnimator: ValueAnimator? = null
    val holder = LazyValue(ResourceListProvider(2))
    // ArrowLayoutListener reads these two: the holder's Paint, and the content the arrow spans.
    val arrowPaint: Paint get() = holder.value as Paint
    val contentView: View get() = findViewById(R.id.content_cl)

    override fun dismiss() {
        try {
            // Must run before super.dismiss so the listener added in show() does not outlive the
            // dialog; any failure is only logged, so a dismiss on a torn-down window does not
            // crash.
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            guideAnimator?.cancel()
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_reflow_view_mode_guide)

        val dialogWindow = window
        dialogWindow?.run {
            // MATCH_PARENT width with bottom gravity makes the dialog span the screen edge to edge
            // at the bottom.
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        val root = findViewById<View>(R.id.rootView)
        // The icon and the blue background take clicks that do nothing, so they do not reach the
        // root; the view-mode button closes the guide and leaves reflow mode.
        root.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 11))
        findViewById<View>(R.id.icon_img).setOnClickListener { }
        findViewById<View>(R.id.blueBg).setOnClickListener { }
        findViewById<View>(R.id.view_mode).setOnClickListener {
            dismiss()
            callback?.setReflowMode(false)
        }

        val contentCl = findViewById<View>(R.id.content_cl)
        val startSpace = findViewById<Space>(R.id.start_space)
        val blueBg = findViewById<View>(R.id.blueBg)

        // Registered on blueBg itself, so it fires once blueBg has a measured size and position.
        blueBg.viewTreeObserver.addOnGlobalLayoutListener(ArrowLayoutListener(
            this,
            blueBg,
            startSpace
        ))

        // Floating offset animation of the content, bouncing back and forth forever
        val space = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        // Range -1..1 scaled by the dp_5 pixel size lets the content drift up to that many pixels
        // either side of its resting place.
        val animator = ValueAnimator.ofFloat(-1f, 1f)
        guideAnimator = animator
        animator.addUpdateListener(OffsetAnimatorListener(space, contentCl))
        animator.duration = 1500
        animator.start()
        // Setting repeat mode and count after start() still takes effect, because they are read
        // when the first cycle ends.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
    }

    override fun show() {
        val bv = bottomView
        try {
            super.show()
            guideAnimator?.let { if (!it.isStarted) it.start() }
            val root = findViewById<View>(R.id.rootView)
            root?.let {
                // A hidden bottomView contributes no padding; a visible one adds its current
                // height, which is 0 if it has not been laid out yet.
                val bottomPadding = if (bv.visibility == View.VISIBLE) bv.height else 0
                it.setPadding(0, 0, 0, bottomPadding)
            }
            // Added on every show(); dismiss() removes it, so show and dismiss must stay paired.
            anchorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            val root2 = findViewById<View?>(R.id.rootView)
            root2?.let {
                // Start fully transparent so the 500 ms fade-in always begins from zero, even when
                // shown again.
                it.alpha = 0f
                it.animate().apply {
                    duration = 500
                    alpha(1f)
                }.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The dialog's default window flags (none). */
        @JvmField val DEFAULT_FLAGS = 0
    }
}
