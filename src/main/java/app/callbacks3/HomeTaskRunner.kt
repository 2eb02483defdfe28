package app.callbacks3

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FeatureLauncher
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import types.FileType

class HomeTaskRunner(
    val activity: PdfReaderHomeActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (activity.isFinishing || activity.isDestroyed) return
                val anchor = activity.guideAnchor
                if (anchor == null || anchor.visibility != View.VISIBLE || anchor.width == 0) return

                // Inflate the tooltip layout
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_home_text_to_pdf_guide, null) as View
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                view.visibility = View.INVISIBLE
                view.setOnTouchListener(HomeTouchListener())

                // Create PopupWindow
                val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).also {
                    activity.guidePopup = it
                }
                popup.isOutsideTouchable = true
                popup.isTouchable = true
                popup.isClippingEnabled = false
                popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popup.setTouchInterceptor(TouchListener(activity, 0))

                // Measure
                val maxWidth = activity.getGuideMaxWidth(view)
                val widthSpec = if (maxWidth > 0) {
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                } else {
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                }
                view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                activity.guideWidth = view.measuredWidth
                activity.guideHeight = view.measuredHeight

                // Show popup
                try {
                    popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                PdfReaderHomeActivity.guideShown = true
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SHOW_TEXT_TO_PDF_GUIDE, false)

                // Set up layout change listener
                anchor.post(HomeActivityTask(activity, 1))
                val parent = anchor.parent as View?
                if (parent != null) {
                    parent.addOnLayoutChangeListener(activity.guideLayoutListener)
                }

                // Animate the guide back and forth indefinitely
                val startAt = activity.resources.getDimensionPixelSize(R.dimen.dp_5)
                val animator = ValueAnimator.ofFloat(-1f, 1f)
                activity.guideAnimator = animator
                animator.addUpdateListener(PopupAnimationListener(activity, startAt))
                animator.duration = 1500L
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.start()
            }
            else -> {
                val currentType = FeatureLauncher.currentType
                if (currentType == FileType.NONE) {
                    val msg = activity.getString(2131952824)
                    FeatureLauncher.showMessage(activity, msg)
                } else {
                    FeatureLauncher.launch(activity)
                }
            }
        }
    }
}
