/*
 * Shows a rating prompt as a bottom sheet that cannot be expanded or dragged. bindViews draws the
 * card background, clears the sheet container's own colour, hands each button's clicks to its own
 * callback object, and fills in the app name. updateSystemBars runs at bind time and again on
 * every layout refresh, choosing the navigation bar style and installing an insets listener on the
 * card. onAfterShow logs one event carrying source.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.analytics2.TrackingHelper
import app.binding.RateDialogBinding
import app.callbacks2.SkipSilenceCallback
import app.callbacks3.SelectionCallback
import app.callbacks3.TaggedCallbackFunction
import app.dialog3.BaseBottomSheetDialog
import app.drawables.ThanksBackgroundDrawable
import app.insets.setNavigationBarStyle
import app.insets.setOnClickAction
import app.rating.RateDialogListener
import ads.request.decodeString
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

class RateInquiryDialog(
    context: Context,
    val callback: RateDialogListener,
    var source: String
) : BaseBottomSheetDialog<RateDialogBinding>(
    context
) {

    override fun isExpandable(): Boolean = false
    fun dismissOnOutsideTouch(): Boolean = true
    override fun isDraggable(): Boolean = false


    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): RateDialogBinding {
        return RateDialogBinding.inflate(inflater, group, false)
    }

    override fun bindViews() {
        // bindViews expects the binding to exist already. The `!!` throws if it is null.
        val binding = binding!!
        binding.cardLayout.background = ThanksBackgroundDrawable(this.context)
        // Clearing the container's colour lets the card's own drawable be the only visible
        // background.
        delegate.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        updateSystemBars()
        setOnClickAction({ SkipSilenceCallback(this, 2).invoke(it) }, binding.goodTv)
        setOnClickAction({ SelectionCallback(this, 3).invoke(it) }, binding.closeImg)
        setOnClickAction({ TaggedCallbackFunction(this, 3).invoke(it) }, binding.notReallyTv)
        val satisfiedTv = binding.satisfiedTv
        // The string resource takes the app's name as its format argument.
        satisfiedTv.text =
            satisfiedTv.context.getString(
                R.string.fb_bottom_rate_tip2,
                satisfiedTv.context.getString(R.string.app_name)
            )
    }

    /**
     * Re-applied on each refresh because orientation feeds into the navigation bar choice.
     */
    override fun onRefreshLayout() {
        super.onRefreshLayout()
        updateSystemBars()
    }

    override fun onAfterShow() {
        TrackingHelper.logInternal(
            this.context,
            "GHNr".decodeString("NIgjGTQp"),
            "UHNbXzFoJXc=".decodeString("OQcZCaky"),
            source.toString()
        )
    }

    /**
     * 更新系统栏样式
     */
    private fun updateSystemBars() {
        // True below API 35 or whenever the screen is not in landscape. So it is false only on API
        // 35 or newer in landscape.
        val navigationBarUserTheme = (Build.VERSION.SDK_INT< Build.VERSION_CODES.VANILLA_ICE_CREAM) || !isLandscape()

        // 设置导航栏样式
        window?.let { win ->
            win.setNavigationBarStyle(this.context, ReaderApplication.isDarkTheme, navigationBarUserTheme)
        }
        // Without a binding, only the window's bar style is updated.
        val card = binding?.cardLayout ?: return
        ViewCompat.setOnApplyWindowInsetsListener(card, SkipSilenceCallback(navigationBarUserTheme))
        // Requesting insets right away makes the new listener run now instead of waiting for the
        // next insets change.
        ViewCompat.requestApplyInsets(card)
    }

}
