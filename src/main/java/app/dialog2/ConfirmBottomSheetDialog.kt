/*
 * Shows a thank-you bottom sheet with an action button and a close icon, and both of them cancel
 * the sheet. The base class gets the layout from inflateBinding. bindViews then gives the card a
 * custom drawable, clears the sheet container's colour and wires the clicks and the dismiss
 * listener. applySystemBarStyle runs at bind time and again on every layout refresh, so the
 * navigation bar style and the card's inset handling follow the current orientation. The caller
 * sets type before the user taps close, and its ordinal alone picks which tracking event is
 * logged.
 */
package app.dialog2

import ads.request.StringDecoder
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.analytics2.TrackingHelper
import app.callbacks2.SkipSilenceCallback
import app.dialog3.BaseBottomSheetDialog
import app.drawables.ThanksBackgroundDrawable
import app.insets.setNavigationBarStyle
import feedback.FeedbackType
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.binding.DialogThanksFeedbackBinding

class ConfirmBottomSheetDialog(context: Context) :
    BaseBottomSheetDialog<ViewBinding>(context), View.OnClickListener {

    /**
     * Set by the caller and read only in onClick. A null type makes the close tap log nothing.
     */
    @JvmField
    var type: FeedbackType? = null

    /**
     * bindViews and applySystemBarStyle cast the binding to DialogThanksFeedbackBinding, so this
     * must keep returning that type.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        DialogThanksFeedbackBinding.inflate(inflater, container)

    /**
     * Recomputes the bar style on each refresh, so turning the device re-evaluates the landscape
     * contrast check.
     */
    override fun onRefreshLayout() {
        applyConstraints()
        applySystemBarStyle()
    }

    override fun isNestedScrollable(): Boolean = true

    /**
     * Turns dragging off after the base start, so the sheet cannot be swiped away. A null behavior
     * leaves dragging as it was.
     */
    override fun onStart() {
        super.onStart()
        behavior?.apply {
            this.isDraggable = false
        }
    }

    override fun bindViews() {
        val b = binding as DialogThanksFeedbackBinding
        b.cardLayout.background = ThanksBackgroundDrawable(context)
        // Clears the material sheet container's colour so that only the card's drawable shows. If
        // the container is missing, nothing changes.
        findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)

        applySystemBarStyle()

        b.tvBtn.setOnClickListener(this)
        b.ivClose.setOnClickListener(this)
        this.setOnDismissListener(ScreenDismissListener(this))
    }

    fun applySystemBarStyle() {
        val currentWindow = window ?: return
        // This is true only on API 35 or later in landscape. For example, API 34 in landscape
        // gives false, so true is passed on. The same negated value goes to both the bar style and
        // the inset callback, so they stay in step.
        val contrastEnforced = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && isLandscape()
        currentWindow.setNavigationBarStyle(context, ReaderApplication.isDarkTheme, contrastEnforced.not())
        val b = binding as DialogThanksFeedbackBinding
        ViewCompat.setOnApplyWindowInsetsListener(b.cardLayout, SkipSilenceCallback(contrastEnforced.not()))
        // Makes the newly set listener run now instead of waiting for the next inset change.
        ViewCompat.requestApplyInsets(b.cardLayout)
    }

    override fun onClick(v: View) {
        // Clicks from any other view are ignored.
        if (v.id == R.id.tv_btn || v.id == R.id.iv_close) {
            if (v.id == R.id.iv_close) {
                // Only a close tap is reported, keyed by the feedback type's position
                when (this.type?.ordinal) {
                    0 -> {
                        TrackingHelper.logInternal(
                            v.context,
                            StringDecoder.decode("RWhRbilz", "0vxe7hK4"),
                            StringDecoder.decode("DWgJbgJzMmMVbx9lFGMpaRVr", "MgcXymOo"),
                            StringDecoder.decode("J2UKZCphEGs=", "GfAoHsXe"),
                        )
                    }


                    1 -> {
                        TrackingHelper.logInternal(
                            v.context,
                            StringDecoder.decode("EWgbbjxz", "i7ezWlzP"),
                            StringDecoder.decode("DWgJbgJzMmMVbx9lFGMpaRVr", "zkLXPlNh"),
                            StringDecoder.decode("FWVVdA1yZQ==", "7ks4xJlj"),
                        )
                    }

                    2 -> {
                        TrackingHelper.logInternal(
                            v.context,
                            StringDecoder.decode("RWhRbilz", "parTfNso"),
                            StringDecoder.decode("R2gQbghzHmM0byFlHGMPaVRr", "HP3qcA8Y"),
                            StringDecoder.decode("H2EWZQ==", "krmbM7Bz"),
                        )

                    }

                    else -> {

                    }
                }
            }
            // Both buttons cancel the sheet, and a close tap logs first. Cancelling dismisses,
            // which reaches the ScreenDismissListener set in bindViews.
            cancel()
        }
    }

}
