package app.dialog3

import ads.request.StringDecoder
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import app.insets.ActivityUtils
import androidx.activity.ComponentDialog
import app.support.DialogUtils
import kotlin.math.max
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Base class for all center-positioned dialogs built on the dialog_center_container layout:
 *   - rootLayout: Full-screen container
 *     - container: Holds the inflated child layout
 *
 * Subclasses need to:
 *   1. Override [inflateBinding] to return their view binding
 *   2. Override [setupViews] to register click listeners and set static texts
 *
 * Optionally override:
 *   - [onDismissed] for actions right before the dialog is dismissed
 *   - [isFullWidth] to make the container full width
 */
abstract class BaseCenterDialog<B: ViewBinding> : ComponentDialog, ComponentCallbacks {
    /**
     * Always uses the CenterDialog style; orientation stays portrait until onCreate.
     */
    constructor(context: Context) : super(context, R.style.CenterDialog) {
        StringDecoder.decodeString("c2FDZQFlJHQicixpLmwLZw==", "QJMC2lP5")
        orientation = Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Only SecurityQuestionDialog takes full width in portrait.
     */
    open fun isFullWidth(): Boolean = false // SecurityQuestionDialog overrides it

    final override fun dismiss() {
        try {
            // onDismissed runs before super.dismiss; an exception there prevents the dismissal.
            onDismissed()

            super.dismiss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /** Inflate the child layout into the container */
    abstract fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): B

    /**
     * Called once in onCreate after the content view is set.
     */
    abstract fun setupViews()

    /** Whether the dialog is cancelable by default */
    open fun isCancelableByDefault(): Boolean = false // NewFileNameDialog is no BaseCenterDialog

    /** Whether the dialog is canceled on touch outside */
    open fun shouldCancelOnTouchOutside(): Boolean = false // NewFileNameDialog is no BaseCenterDialog

    /** Header view declared in subclass, return `null` if none exist */
    open fun getHeaderView(): View? = null

    /** Footer view declared in subclass, return `null` if none exist */
    open fun getFooterView(): View? = null

    /**
     * When true, onStart re-reads orientation, dropping any change missed while stopped.
     */
    open fun shouldRestoreOrientation(): Boolean = false

    lateinit var binding: B
    private var contentReady = false

    var dialogListener: DialogCallback? = null
    /** Cleared when the header is tapped. */
    var isCancelled = true
    protected var created = true
    protected var focused = false
    /**
     * Last applied orientation; compared in onConfigurationChanged to skip repeats.
     */
    private var orientation = 0

    final override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            onOrientationChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is read before layout so applyLayoutParams sizes correctly.
        orientation = context.resources.configuration.orientation

        rootLayout = View.inflate(context, R.layout.dialog_center_container, null) as ConstraintLayout

        val containerView = rootLayout.findViewById<FrameLayout>(R.id.container)

        val binding = inflateBinding(layoutInflater, containerView).also {
            this.binding = it
        }
        // Child is centered in the container at full width and wrapped height.
        containerView.addView(
            binding.root, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )

        // What PageActionClickListener(this, 10) does for this dialog.
        rootLayout.setOnClickListener { if (canceledOnTouchOutsideOverride ?: shouldCancelOnTouchOutside()) dismiss() }

        // Separate listeners for root, container and child keep taps inside from reaching the root
        // handler.
        // What ActionClickListener(this, 14) does for this dialog.
        containerView.setOnClickListener { if (canceledOnTouchOutsideOverride ?: shouldCancelOnTouchOutside()) dismiss() }

        // ViewClickHandler2(1) consumes the tap.
        binding.root.setOnClickListener { }

        setContentView(rootLayout)

        setupViews()

        // An explicit setCancelable call made before onCreate wins over the default.
        setCancelable(cancelableOverride ?: isCancelableByDefault())
        setCanceledOnTouchOutside(canceledOnTouchOutsideOverride ?: shouldCancelOnTouchOutside())

        // What ClickHandler(this, 15) does for this dialog.
        getHeaderView()?.setOnClickListener { isCancelled = false; dialogListener?.onDialogDismissed(this) }
        // DialogActionClickListener(this, 16) has no branch for this dialog: the tap is consumed.
        getFooterView()?.setOnClickListener { }

        // The window fills the width; the container constraints set the visible width.
        window?.run {
            setGravity(Gravity.CENTER)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Set last so applyLayoutParams skips until the layout is built.
        contentReady = true
    }

    final override fun onDetachedFromWindow() {
        // Unregisters before detaching as well as in onStop.
        context.unregisterComponentCallbacks(this)
        DialogUtils.onDialogStopped(this) // its app-wide registration too: a screen destroyed with it showing detaches it without a stop

        super.onDetachedFromWindow()
    }

    /**
     * Intentionally empty; final so subclasses cannot hook low-memory events here.
     */
    final override fun onLowMemory() {

    }

    override fun onStart() {
        super.onStart()
        DialogUtils.onDialogStarted(this)

        if (shouldRestoreOrientation()) {
            orientation = context.resources.configuration.orientation
        } else {
            onConfigurationChanged(context.resources.configuration)
        }

        // Sizing is reapplied on every start, so rotation while stopped is caught.
        applyLayoutParams()

        context.registerComponentCallbacks(this)
    }

    final override fun onStop() {
        DialogUtils.onDialogStopped(this)

        context.unregisterComponentCallbacks(this)

        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Tracked for subclasses; it has no effect on layout here.
        focused = hasFocus
    }

    private var cancelableOverride: Boolean? = null
    /**
     * Remembers the value so onCreate keeps an explicit setting.
     */
    final override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)

        cancelableOverride = cancelable
    }

    private var canceledOnTouchOutsideOverride: Boolean? = null
    /**
     * Remembers the value so onCreate keeps an explicit setting.
     */
    final override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)

        canceledOnTouchOutsideOverride = cancel
    }

    override fun show() {
        // Don't show dialog if Activity is finishing
        val activity = ActivityUtils.findActivity(context)
        // Showing over a finishing activity is skipped silently.
        if (activity?.isFinishing == true) return

        try {
            super.show()
            // onShowed runs only if super.show() did not throw.
            onShowed()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // -------------------------------------------------------------------------
    // Layout
    // -------------------------------------------------------------------------

    lateinit var rootLayout: ConstraintLayout

    fun applyLayoutParams() {
        // rootLayout is lateinit and only set in onCreate, so earlier calls return.
        if (!contentReady) return
        val rootSet = ConstraintSet()
        rootSet.clone(rootLayout)

        val maxDimension = max(
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels
        )

        // 80% of the longer screen side, e.g. 2400 px gives 1920 px.
        rootSet.constrainMaxHeight(R.id.container, (0.80f * maxDimension).toInt())

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses a 50% width percent and clears the other dimension with 0.
            rootSet.getConstraint(R.id.container).layout.widthPercent = (0.50f)
            rootSet.constrainMaxWidth(R.id.container, 0)
        } else {
            if (isFullWidth()) {
                // Full-width dialogs use 100% in portrait.
                rootSet.getConstraint(R.id.container).layout.widthPercent = (1.00f)
                rootSet.constrainMaxWidth(R.id.container, 0)
            } else {
                rootSet.getConstraint(R.id.container).layout.widthPercent = (0.90f)
                // Other portrait dialogs use 90% width, capped by the dp_350 dimension.
                rootSet.constrainMaxWidth(R.id.container, context.resources.getDimensionPixelSize(R.dimen.dp_350))
            }
        }

        // Applies the edited constraint set back to rootLayout.
        rootSet.applyTo(rootLayout)
    }

    /**
     * Default just reapplies sizing; overrides should call super to keep it.
     */
    open fun onOrientationChanged() {
        applyLayoutParams()
    }

    /** Called right before the dialog is dismissed */
    open fun onDismissed() {

    }

    /** Called after the dialog is shown */
    open fun onShowed() {

    }
}
