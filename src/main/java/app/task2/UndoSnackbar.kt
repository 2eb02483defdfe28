/*
 * Builds an indefinite bottom bar that reports how many items were deleted, offers an undo action
 * and runs a progress countdown until the given deadline. The countdown animator links the parts:
 * the bar dismisses itself when the countdown ends on its own, and any dismissal cancels the
 * countdown. Cancelling marks the end as manual, so the end handler does not dismiss a second
 * time. The two weak references track the most recently shown bar and its activity.
 */
package app.task2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.TrackingHelper
import app.support.SnackbarHelper
import ads.request.StringDecoder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.undo.UndoProgressView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Snackbar hiển thị thông tin "Đã xóa" và cho phép người dùng nhấn Hoàn tác trong thời gian xác định.
 */
object UndoSnackbar {
    /**
     * Set only after a bar is shown. It is cleared only when that same bar is dismissed, so
     * dismissing an older bar never clears a newer one.
     */
    @JvmField
    @Volatile
    var snackbarRef: WeakReference<Snackbar>? = null

    @JvmField
    @Volatile
    var activityRef: WeakReference<Activity>? = null

    @SuppressLint("RestrictedApi")
    fun show(activity: Activity, items: List<*>, deadlineMillis: Long, triggerScene: String) {
        // An empty list returns before any view is created, so no bar appears.
        if (items.isEmpty()) return

        // Lấy UI Container chính của ứng dụng để hiển thị Snackbar.
        val snackbarContainer = activity.findViewById<View>(R.id.content_fl)
            ?: activity.findViewById<View?>(android.R.id.content)
            ?: return

        val resources = activity.resources
        val barrier = activity.findViewById<View>(R.id.barrier)
        // When a view with the barrier id exists, the margin is dp_20, and the barrier is passed
        // to the helper. Otherwise the margin is dp_80.
        val bottomMargin = if (barrier != null) {
            resources.getDimensionPixelSize(R.dimen.dp_20)
        } else {
            resources.getDimensionPixelSize(R.dimen.dp_80)
        }

        // Tạo Snackbar từ layout tùy chỉnh.
        val snackbar = SnackbarHelper.makeSnackbar(
            snackbarContainer,
            R.layout.snack_bar_undo_delete,
            Snackbar.LENGTH_INDEFINITE,
            resources.getDimensionPixelSize(R.dimen.dp_16),
            resources.getDimensionPixelSize(R.dimen.dp_16),
            bottomMargin,
            barrier,
        )

        val uiParent = snackbar.view as Snackbar.SnackbarLayout

        // Chiều rộng 240dp, căn giữa phía dưới màn hình.
        val fillParams = uiParent.layoutParams
        // Width and gravity change only for FrameLayout params. With any other params type, the
        // helper's layout stays as it is.
        if (fillParams is FrameLayout.LayoutParams) {
            fillParams.width = resources.getDimensionPixelSize(R.dimen.dp_240)
            fillParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            uiParent.layoutParams = fillParams
        }

        // If the first child is not a ConstraintLayout, the bar is created but never shown.
        val rootContainer = uiParent.getChildAt(0) as? ConstraintLayout ?: return

        val titleLabel = rootContainer.findViewById<AppCompatTextView>(R.id.tv_undo_content)
        val undoButton = rootContainer.findViewById<AppCompatTextView>(R.id.tv_undo_action)
        val progressBar = rootContainer.findViewById<UndoProgressView>(R.id.v_undo_progress)

        undoButton.paintFlags = undoButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // One item uses the first string and any other count uses the second. Both receive the
        // count as text.
        val confirmText = if (items.size == 1) {
            activity.getString(2131952606, items.size.toString())
        } else {
            activity.getString(2131952239, items.size.toString())
        }
        titleLabel.text = confirmText

        // Example: with a deadline from UndoManager.undoDeadline(), which is now plus 5000 ms, and
        // a call made 1200 ms later, the animation runs 3800 ms. A deadline that has already
        // passed returns here, before anything is shown.
        val timeRemaining = (deadlineMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        if (timeRemaining <= 0L) return

        // Thanh tiến trình chạy từ 1 xuống 0 theo thời gian còn lại của Undo.
        val isFinishedManually = Ref.BooleanRef()
        val countdownAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = timeRemaining
            addUpdateListener { animator -> progressBar.progress = animator.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) { isFinishedManually.element = true }
                override fun onAnimationEnd(animation: Animator) {
                    // Nếu người dùng không nhấn, tự động đóng Snackbar khi hết giờ.
                    if (!isFinishedManually.element) snackbar.dismiss()
                }
            })
        }
        
        // Starting from full means the first frame shows the whole bar instead of the view's prior
        // value.
        progressBar.progress = 1f
        countdownAnim.start()

        undoButton.setOnClickListener(
            SnackbarActionListener(activity, triggerScene, countdownAnim, uiParent, snackbar)
        )

        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Cancelling fires onAnimationCancel before onAnimationEnd. The flag then stops
                // the end handler from dismissing the bar again.
                countdownAnim.cancel()
                
                // Dọn dẹp tham chiếu khi Snackbar đóng.
                if (snackbarRef?.get() === snackbar) {
                    snackbarRef = null
                    activityRef = null
                }
            }
        })

        snackbar.show()
        // The references are stored only after show(), so an early return leaves the previous ones
        // untouched.
        snackbarRef = WeakReference(snackbar)
        activityRef = WeakReference(activity)
        // Logs the trigger scene only for bars that were actually shown.
        TrackingHelper.logInternal(activity, StringDecoder.decode("Q2VTeSFsZQ==", "1fVL04tA"),
            StringDecoder.decode("HWUEZR1lMnUXZANfOGgqdw==", "MgPp4FOd"),
            triggerScene)
    }
}
