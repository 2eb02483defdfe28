package app.dialog3

import ads.request.StringDecoder
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.insets.ActivityUtils
import app.insets.setSystemBarsAppearance
import app.support.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.max
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * Base class for bottom sheet dialogs built on the dialog_bottom_container layout:
 *   - rootLayout: Full-screen container
 *   - container_frame: Sheet area holding the inflated child layout
 *
 * Subclasses need to:
 *   1. Override [inflateBinding] to return their view binding
 *   2. Override [bindViews] to populate their views
 *
 * Optionally override:
 *   - [initViews] for setup before [bindViews]
 *   - [hasDragHandle] to stop following the content height
 */
abstract class BaseBottomSheetDialog<B: ViewBinding> : BottomSheetDialog, ComponentCallbacks {
    /**
     * Last seen orientation; configuration changes compare against it to skip repeat work.
     */
    var orientation: Int = 0

    constructor(context: Context) : this(context, R.style.BottomUpDialog_DayNight)

    constructor(context: Context, theme: Int) : super(context, theme) {
        StringDecoder.decodeString("c2FDZQBvPnQobTtoKmUQRCNhDW9n", "YxcJQ5TY")
        // Portrait until onCreate reads the real configuration.
        orientation = Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Every subclass is draggable except CropTypeDialog.
     */
    open fun isDraggable() = true // CropTypeDialog overrides it

    open fun hasCloseButton() = true // InquirySecurityQuestionDialog overrides it

    /** Whether the peek height follows the measured height of the content */
    open fun hasDragHandle() = true // the more-menu dialog (FileMoreMenu) overrides it

    /** Whether the sheet's height is capped at 80% of the longer screen side */
    open fun isTallSheet() = false // PdfMoreMenuDialog overrides it

    /** Utility to check if device is in landscape mode */
    fun isLandscape() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Called when orientation changes */
    open fun onRefreshLayout() {
        // Recomputes the container size constraints for the new orientation.
        applyConstraints()
    }

    /**
     * Intentionally empty; final so subclasses cannot hook low-memory events here.
     */
    final override fun onLowMemory() {

    }

    /** Inflate the child layout into the container frame */
    abstract fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): B

    /** Called after the content view is set, before [bindViews] */
    open fun initViews() {

    }

    /** Populates the views of the child layout */
    abstract fun bindViews()

    /** Called after the dialog is dismissed. */
    open fun onShowPrepared() {

    }

    /** Called after the dialog is shown. */
    open fun onAfterShow() {

    }

    /** Applies the container frame's size constraints for the current orientation. */
    fun applyConstraints() {
        // rootLayout is lateinit and only set in onCreate, so earlier calls return.
        if (!contentReady) return
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)

        if (isTallSheet()) {
            // 80% of the longer screen side, e.g. 2400 px gives 1920 px.
            val sheetWidth = (0.8f * max(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )).toInt()

            constraintSet.constrainMaxHeight(R.id.container_frame, sheetWidth)
        } else {
            // 0 clears the constraint so the frame follows its layout constraints.
            constraintSet.constrainMaxHeight(R.id.container_frame, 0)
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses half the longer side, e.g. 2400 px gives 1200 px.
            val sheetWidth = (0.5f * max(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )).toInt()

            constraintSet.constrainMaxWidth(R.id.container_frame, sheetWidth)
        } else {
            constraintSet.constrainMaxWidth(R.id.container_frame, 0)
        }

        // Applies the edited constraint set back to rootLayout.
        constraintSet.applyTo(rootLayout)
    }

    override fun dismiss() {
        StringDecoder.decodeString("HWkbbQBzcw==", "twBIUoCn")

        try {
            super.dismiss()
            // Runs after super.dismiss, so the dialog is already dismissed when it is called.
            onShowPrepared()
        } catch (exception: Exception) {
            // Dismiss failures are logged and swallowed, so callers never see them.
            exception.printStackTrace()
        } finally {
            // Below API 27 the shared showing flag is cleared here and set in show().
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                ReaderApplication.dialogShowingState().setValue(false)
            }
        }
    }

    // -------------------------------------------------------------------------
    // Layout
    // -------------------------------------------------------------------------

    lateinit var rootLayout: ConstraintLayout
    lateinit var containerFrame: FrameLayout
    var binding: B? = null

    /** Told which of a dialog's two buttons was pressed (ReadOnlyDialog's cancel and OK). */
    interface ActionListener {
        fun onPositiveClick(dialog: BaseBottomSheetDialog<*>)
        fun onNegativeClick(dialog: BaseBottomSheetDialog<*>)
    }

    var actionListener: ActionListener? = null
    /**
     * Becomes true only at the end of onCreate; guards applyConstraints.
     */
    var contentReady = false
        private set

    final override fun onConfigurationChanged(newConfig: Configuration) {
        // Ignores configuration changes that keep the same orientation.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            window?.setSystemBarsAppearance(isLandscape())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && isLandscape()) {
                window?.decorView?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        // The outer check already guarantees API 35; the inner one repeats it.
                        ViewCompat.setOnApplyWindowInsetsListener(this, app.callbacks2.MiscUtilsCallback(8))
                    }
                }
            }
            onRefreshLayout()
        }
    }

    /** Configures the BottomSheetBehavior based on the dialog settings */
    open fun configureBehavior() {
        // Sets expanded state, hideability from hasCloseButton and draggability on each call.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = hasCloseButton()
        behavior.isDraggable = isDraggable()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // System bar appearance depends on orientation and is reapplied on focus and rotation.
        window?.setSystemBarsAppearance(isLandscape())

        if (ReaderApplication.isNightMode) {
            window?.navigationBarColor = context.getColor(R.color.color_white_1C1E24)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && isLandscape()) {
            window?.decorView?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    ViewCompat.setOnApplyWindowInsetsListener(this, app.callbacks2.MiscUtilsCallback(8))
                }
            }
        }

        // Orientation is read before layout so applyConstraints uses the current value.
        orientation = context.resources.configuration.orientation

        rootLayout = View.inflate(context, R.layout.dialog_bottom_container, null) as ConstraintLayout
        containerFrame = rootLayout.findViewById<FrameLayout>(R.id.container_frame)

        // Inflate child layout into the container frame
        val inflater = layoutInflater
        // Binding is stored before the root is added so subclasses can reach it in later
        // callbacks.
        val binding = inflateBinding(inflater, containerFrame).also {
            this.binding = it
        }
        containerFrame.addView(
            binding.root, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        // Content view is set before initViews and bindViews so views exist when they run.
        setContentView(rootLayout)

        // Let subclasses set up and bind their views
        initViews()
        bindViews()

        // A value set earlier through setCancelable wins over the subclass default.
        setCancelable(cancelableOverride ?: isNestedScrollable())
        setCanceledOnTouchOutside(canceledOnTouchOutsideOverride ?: isExpandable())

        // Taps outside the sheet go to a shared listener; taps on the frame are consumed below.
        // What EditNoteToggleListener(this, 1) does for this dialog.
        rootLayout.setOnClickListener { if (canceledOnTouchOutsideOverride ?: isExpandable()) dismiss() }
        // Consume taps on the sheet area itself
        containerFrame.setOnClickListener { }

        // Peek height follows content only when hasDragHandle is true.
        if (hasDragHandle()) {
            this.binding!!.root.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
        }

        // Marked last so applyConstraints never runs on a half-built layout.
        contentReady = true
    }

    final override fun onDetachedFromWindow() {
        // Unregisters before detaching; onStop does the same, so this covers detaching without a
        // stop.
        context.unregisterComponentCallbacks(this)
        DialogUtils.onDialogStopped(this) // its app-wide registration too: a screen destroyed with it showing detaches it without a stop

        super.onDetachedFromWindow()
    }

    override fun onStart() {
        super.onStart()
        // Component callbacks are registered at the end of onStart and removed in onStop.
        DialogUtils.onDialogStarted(this)
        StringDecoder.decodeString("Im4_dBNydA==", "9fMlrxQd")

        // Back press callback that only acts while the dialog is cancelable
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed()
                }
            }
        )

        // Behavior and constraints are reapplied on each start, after content exists.
        orientation = context.resources.configuration.orientation

        configureBehavior()
        applyConstraints()

        context.registerComponentCallbacks(this)
    }

    override fun onStop() {
        DialogUtils.onDialogStopped(this)
        context.unregisterComponentCallbacks(this)
        super.onStop()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.setSystemBarsAppearance(isLandscape())
    }

    /** The back key while the sheet shows (QuitAdDialog overrides it). */
    open fun handleBackPressed() {
        // Back press closes only while the dialog is cancelable, using the same
        // fallback as onCreate.
        if (cancelableOverride ?: isNestedScrollable()) {
            cancel()
        }
    }

    /**
     * Only HomeScreenPermissionDialog is cancelable by default.
     */
    open fun isNestedScrollable(): Boolean = false // HomeScreenPermissionDialog overrides it

    open fun isExpandable(): Boolean = false // CropTypeDialog overrides it

    private var cancelableOverride: Boolean? = null
    /**
     * Remembers the value so onCreate and the back press callback honor explicit calls.
     */
    final override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)

        cancelableOverride = cancelable
    }

    var canceledOnTouchOutsideOverride: Boolean? = null
    /**
     * Remembers the value so onCreate keeps an explicit setting.
     */
    final override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)

        canceledOnTouchOutsideOverride = cancel
    }

    override fun show() {
        StringDecoder.decodeString("Kmgfdw==", "9yYpdQKq")

        // Don't show dialog if Activity is finishing
        val activity = ActivityUtils.findActivity(context)
        // Showing over a finishing activity is skipped silently.
        if (activity?.isFinishing == true) return

        try {
            // onAfterShow runs only when super.show() did not throw.
            super.show()
            onAfterShow()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                // Below API 27 the shared showing flag is set here and cleared in dismiss().
                ReaderApplication.dialogShowingState().setValue(true)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
