package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cache.ListMode
import app.pdffiles.FileItem
import app.split2.ToolsFragment
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The home screen: the file list, the tools hub and the app's entry points. Its listeners and tasks
 * (app.callbacks3.Home*) read and set the state below.
 */
class PdfReaderHomeActivity : AppCompatActivity(), ToolsFragment.ToolListener {

    /** A password job on a file of the home list (add or remove a password). */
    class PasswordTask(@JvmField val activity: PdfReaderHomeActivity, @JvmField val item: FileItem?)

    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    var permissionTimer: CountDownTimer? = null
    @JvmField
    var permissionRequesting = false
    @JvmField
    var hasEnoughStorage = false
    @JvmField
    var clickLocked = false
    @JvmField
    var dialogDismissed = false
    @JvmField
    var loadingFile = false
    /** Whether the file scan is still running (the list pages show "loading" meanwhile). */
    @JvmField
    var isLoading = false
    @JvmField
    var deleting = false
    @JvmField
    val filesToDelete = ArrayList<FileItem>()
    @JvmField
    var pendingAction = 0
    @JvmField
    var pendingTab = 0
    @JvmField
    var toolsEntrySource = ""
    @JvmField
    val fragments = ArrayList<Fragment>()

    @JvmField
    var contentView: View? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var bannerView: View? = null
    @JvmField
    var bannerShown = false
    @JvmField
    var adContainer: ViewGroup? = null
    @JvmField
    var floatingView: View? = null
    @JvmField
    var guideView: View? = null
    @JvmField
    var guideShowing = false
    @JvmField
    var guideTabIndex = 0
    @JvmField
    var proEntryView: View? = null
    @JvmField
    var proIcon: ImageView? = null
    @JvmField
    var showProBadge = false
    @JvmField
    var menuPopup: PopupWindow? = null
    @JvmField
    var popupWindow: PopupWindow? = null
    @JvmField
    var popupX = 0
    @JvmField
    var popupY = 0
    @JvmField
    var tipOffsetY = 0
    @JvmField
    var tipEdgeMargin = 0
    @JvmField
    var loadingDialog: Dialog? = null
    @JvmField
    var progressDialog: Dialog? = null

    // Red dots on the tools tab: a tool that is new to the user.
    @JvmField
    var mergeToolDot = false
    @JvmField
    var splitToolDot = false
    @JvmField
    var lockToolDot = false
    @JvmField
    var unlockToolDot = false
    @JvmField
    var compressToolDot = false
    @JvmField
    var scanToolDot = false
    @JvmField
    var imageToolDot = false
    @JvmField
    var wordToolDot = false
    @JvmField
    var noteToolDot = false
    @JvmField
    var signToolDot = false
    @JvmField
    var printToolDot = false
    @JvmField
    var previewToolDot = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isColdStart = savedInstanceState == null && !intent.getBooleanExtra(EXTRA_RESTARTED, false)
        setContentView(R.layout.activity_home)
        contentView = findViewById(R.id.home_container)
        hasStarted = true
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
    }

    override fun onDestroy() {
        permissionTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    /** Shows the tools tab (the tools hub) in the home container. */
    fun showToolsTab() {
        val manager = supportFragmentManager
        val tools = manager.findFragmentByTag(TOOLS_TAB_TAG) ?: ToolsFragment().also { fragments.add(it) }
        manager.beginTransaction().replace(R.id.home_container, tools, TOOLS_TAB_TAG).commitNow()
    }

    /** A tool of the tools hub that works on a chosen file: the file picker opens in that tool's mode. */
    override fun onToolAction(base: ListMode, isImg2PdfEnabled: Boolean) {
        PDFChooseActivity.start(this, base)
    }

    fun isActivityAlive(): Boolean = isAlive()

    fun isActive(): Boolean = isAlive() && isRunning

    fun getToastAnchor(): View? = bannerView?.takeIf { it.visibility == View.VISIBLE } ?: contentView

    fun onBannerShown() {
        bannerShown = true
    }

    /** Whether any tool still shows its red dot; the tools tab shows one when so. */
    fun refreshToolsTabDot(): Boolean =
        mergeToolDot || splitToolDot || lockToolDot || unlockToolDot || compressToolDot || scanToolDot ||
            imageToolDot || wordToolDot || noteToolDot || signToolDot || printToolDot || previewToolDot

    companion object {
        const val EXTRA_RESTARTED = "restarted"
        const val TOOLS_TAB_TAG = "tools"

        @JvmField
        var isRunning = false
        /** Whether a home prompt dialog is up (cleared by PromptDismissListener). */
        @JvmField
        var isDialogShowing = false
        @JvmField
        var hasStarted = false
        @JvmField
        var coldStart = true
        @JvmField
        var isColdStart = true
        @JvmField
        var firstLaunch = true
        @JvmField
        var homeFlag = false
        @JvmField
        var debugMode = false

        /** A trace point of the file scan (its messages are hidden strings at the callers). */
        @JvmStatic
        fun logTrace() {
        }
    }
}
