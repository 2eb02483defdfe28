package app.callbacks3

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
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
                val activity2 = activity
                if (activity2.isFinishing || activity2.isDestroyed) return
                val anchor = activity2.guideAnchor
                if (anchor == null || anchor.visibility != 0 || anchor.width == 0) return

                // Inflate the tooltip layout
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_home_text_to_pdf_guide, null) as View
                view.setLayerType(2, null)
                view.visibility = View.INVISIBLE
                view.setOnTouchListener(HomeTouchListener())

                // Create PopupWindow
                val popup = PopupWindow(view, -2, -2, false).also {
                    activity.guidePopup = it
                }
                popup.isOutsideTouchable = true
                popup.isTouchable = true
                popup.isClippingEnabled = false
                popup.setBackgroundDrawable(ColorDrawable(0))
                popup.setTouchInterceptor(TouchListener(activity, 0))

                // Measure
                val maxWidth = activity.getGuideMaxWidth(view)
                val widthSpec = if (maxWidth > 0) {
                    View.MeasureSpec.makeMeasureSpec(maxWidth, Int.MIN_VALUE)
                } else {
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                }
                view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, 0))
                activity.guideWidth = view.measuredWidth
                activity.guideHeight = view.measuredHeight

                // Show popup
                try {
                    popup.showAtLocation(anchor, 0, 0, 0)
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
                animator.repeatMode = 2
                animator.repeatCount = -1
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
