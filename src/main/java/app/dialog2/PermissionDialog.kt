/*
 * A full-screen, transparent permission prompt drawn edge to edge with the system bars hidden.
 * onCreate lazily builds the binding and the glowing card background. It then sets up the window,
 * the insets, the tip text and the clicks, and attaches ProgressColorUpdater to the Lottie view.
 * On each frame that updater blends the card and the highlight colour. A title given before
 * creation is held in pendingMessage and applied in onCreate. applyWindowFlags runs at creation
 * and again whenever focus returns.
 */
package app.dialog2

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.PathInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import app.callbacks3.MultiCaseSupplier
import app.compat.WindowApi29
import app.insets.isRtlLayout
import app.listeners.DismissListener
import app.listeners.ShowListener
import app.permission.PermissionCallback
import app.text.spannable
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.databinding.DialogPermissionBinding

class PermissionDialog(ctx: Context) : androidx.appcompat.app.AppCompatDialog(ctx, R.style.TransparentDialog), DialogController {

    /**
     * Keeps a title set before onCreate. onCreate then replaces the default tip with it.
     */
    @JvmField
    var pendingMessage: String? = null
    /**
     * Starts at -1. This class only stores it and hands it back.
     */
    @JvmField
    var progress: Int = -1
    @JvmField
    var listener: PermissionCallback? = null
    /**
     * Both lazies are created on first access. binding() and ProgressColorUpdater cast their
     * values, so the suppliers must produce a DialogPermissionBinding and a GlowBorderDrawable.
     */
    @JvmField
    val bindingLazy = lazy(MultiCaseSupplier(this, 10))
    @JvmField
    val backgroundLazy = lazy(LazyTaskCallable(0, ctx, this))

    /**
     * An ease-out curve (0, 0, 0.58, 1) that ProgressColorUpdater uses to shape its blend.
     */
    @JvmField
    val interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
    /**
     * The highlight's original colour, captured in onCreate. The updater blends from it toward
     * -16749313.
     */
    @JvmField
    var savedTextColor: Int = 0

    @JvmField
    val evaluator = ArgbEvaluator()
    /** The system bars' behaviour that applyWindowFlags gives the window (2: shown for a while by a swipe). */
    @JvmField
    var systemUiMode: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    override fun setProgress(value: Int) {
        progress = value
    }

    override fun getProgress(): Int {
        return progress
    }

    override fun setTitle(title: String?) {
        pendingMessage = title
        // When the dialog is not showing, the title is only stored. A null title never changes the
        // text.
        if (isShowing && title != null) {
            binding().tvTip.text = title
        }
    }

    override fun setOnCancelListener(value: PermissionCallback?) {
        listener = value
    }

    /**
     * The first call inflates the view, and later calls only cast the cached value.
     */
    fun binding(): DialogPermissionBinding = bindingLazy.value as DialogPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = binding().root
        setContentView(rootView)
        // With both cancel paths off, only the click listeners close the prompt.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(0))
            // Lets the content draw behind the bars. The transparent bar colours plus
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS let the dialog show through.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowApi29.configure(window)
            }
            with(WindowCompat.getInsetsController(window, window.decorView)) {
                // Status bar icons are made dark only when night mode is off. With night mode on,
                // the light-status-bar appearance is false.
                val darkMode =
                    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                isAppearanceLightStatusBars = !darkMode
            }
        }
        applyWindowFlags()
        // Despite its name, this is the fixed gap that TopInsetListener adds below the real status
        // bar inset.
        val statusBarHeight = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        ViewCompat.setOnApplyWindowInsetsListener(binding().root, TopInsetListener(this, statusBarHeight))

        binding().cardContainer.background = backgroundLazy.value as GlowBorderDrawable

        // Read before the animation listener is added, so it holds the layout's colour.
        savedTextColor = binding().tvHighlight.currentTextColor
        binding().lottieView.apply {
            // Mirrors the animation horizontally in right-to-left layouts.
            if (context.isRtlLayout()) {
                scaleX = -1f
            }
            addAnimatorUpdateListener(
                ProgressColorUpdater(this@PermissionDialog)
            )
        }
        // The close icon and the action button both get ClickListener kind 11 bound to this
        // dialog.
        binding().ivClose.setOnClickListener(app.listeners2.ClickListener(this, 11))
        // The action button goes on (PermissionCallback.onConfirm) and closes the prompt.
        binding().btnAction.setOnClickListener(app.listeners2.ClickListener(this, 11))
        val tag = context.getString(R.string.smartscan)
        // The default tip gets a colour span. A pendingMessage replaces it with plain text, with
        // no span.
        binding().tvTip.text =
            context.getString(R.string.tip_permission_ocr, tag).spannable(ForegroundColorSpan(-16749313))
        pendingMessage?.let { binding().tvTip.text = it }
        with(context.resources) {
            // On screens less than 620dp tall, the three bottom margins are set to dp_30 and
            // dp_20. For example, 600dp changes them, while 640dp keeps the layout's own values.
            val smallH = configuration.screenHeightDp < 620
            if (!smallH) return@with
            binding().illustration.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = getDimensionPixelSize(R.dimen.dp_30)
            }
            binding().btnAction.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = getDimensionPixelSize(R.dimen.dp_20)
            }
            binding().tvTip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = getDimensionPixelSize(R.dimen.dp_20)
            }
        }
        setOnShowListener(ShowListener(this, 1))
        setOnDismissListener(DismissListener(this, 3))
    }

    /**
     * Runs each time focus comes back, so bars that reappeared are hidden again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyWindowFlags()
        }
    }

    fun applyWindowFlags() {
        // Does nothing until the dialog has a window.
        val w = window ?: return
        WindowCompat.getInsetsController(w, w.decorView).apply {
            // Hides the status and navigation bars with the systemUiMode behaviour. The legacy
            // visibility flags are OR'd into the existing ones so that older releases stay
            // immersive too.
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = systemUiMode
        }
        w.decorView.systemUiVisibility = w.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

}
