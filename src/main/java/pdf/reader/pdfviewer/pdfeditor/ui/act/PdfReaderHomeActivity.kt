package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import app.dialogchain.DialogHandler
import app.dialog4.ConsentDialogStep
import app.dialog4.ConsentPrompt
import app.dialog4.FeedbackDialogStep
import app.dialog4.NotificationPermissionPrompt
import app.dialog4.RateDialogStep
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
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.callbacks3.HomePagerListener
import app.callbacks3.HomeTabListener
import app.ui2.ToolsPagerAdapter
import app.ui3.FragmentPresenter
import com.google.android.material.tabs.TabLayout
import app.filewatch.Callback
import app.filewatch.FileListObserver
import app.filewatch.FileScanner
import app.filewatch.ShowHomeTask
import app.pdf.actions.BaseDocumentActivity
import app.search.HomeItemsViewModel
import app.split2.HomeFragment
import app.cache.ListMode
import app.pdffiles.FileItem
import app.split2.ToolsFragment
import app.split2.FileListFragment
import app.split2.SplitResultListFragment
import app.callbacks3.HomeLayoutUpdater
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The home screen: the file list, the tools hub and the app's entry points. Its listeners and tasks
 * (app.callbacks3.Home*) read and set the state below.
 */
class PdfReaderHomeActivity : BaseDocumentActivity(), ToolsFragment.ToolListener, listeners.StoragePermissionListener {

    /** Hears the in-app update's install states for the home screen (UpdateTypeChooser keeps one). */
    interface UpdateListener

    /** The home menu's language entry: LanguageDialog hands it the language picked. */
    class HomeMenu {
        interface LanguageCallback {
            fun onLanguageChanged(language: String)
        }
    }

    /** A password job on a file of the home list (add or remove a password). */
    class PasswordTask(@JvmField val activity: PdfReaderHomeActivity, @JvmField val item: FileItem?)

    /** Closes the home screen's popup (app.callbacks3.TouchListener kind 0: a touch outside it). */
    fun dismissPopup(outsideTouch: Boolean) {
        popupWindow?.dismiss()
        popupWindow = null
    }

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
    /** The pager's pages: 0 the home list, 1 recent, 2 favourites, 3 the tools hub. */
    @JvmField
    val fragments = ArrayList<FragmentPresenter>()
    @JvmField
    var viewPager: ViewPager? = null
    /** The tab bar under the pager; a tab tap switches the page. */
    @JvmField
    var tabLayout: TabLayout? = null
    /** The bar at the foot of the home screen (the tabs), slid by AnimatorUpdateHandler kind 0, hidden in selection mode. */
    @JvmField
    var bottomBar: View? = null
    lateinit var pagerAdapter: ToolsPagerAdapter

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
    /** The rate entry (hidden once the rate flow opens the store, RateHelper.openStore); the home layout holds none. */
    @JvmField
    var rateEntry: View? = null
    /** Whether the rate entry is offered. */
    @JvmField
    var showRateEntry = false
    @JvmField
    var loadingDialog: Dialog? = null
    @JvmField
    var progressDialog: Dialog? = null
    /** The new-folder name dialog (FolderDialogDismissListener reads the typed name from it). */
    @JvmField
    var folderNameDialog: app.dialogs.NewFileNameDialog? = null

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

    /** The home lists' shared state; the list pages read the scanned files from it. */
    @JvmField
    var itemsViewModel: HomeItemsViewModel? = null

    /** Hands each list FileScanner reports to the home lists. */
    @JvmField
    val fileObserver: FileListObserver = object : FileListObserver() {
        override fun onFilesChanged(files: ArrayList<FileItem>) {
            itemsViewModel?.setAllItems(ArrayList(files))
        }

        override fun onFileChanged(file: FileItem) {
            itemsViewModel?.setAllItems(ArrayList(FileScanner.instance.getAllFiles().filterNotNull()))
        }
    }

    /** The base sets this layout, then runs initData and initViews. */
    override fun getLayoutResId(): Int = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        isColdStart = savedInstanceState == null && !intent.getBooleanExtra(EXTRA_RESTARTED, false)
        instanceRef = java.lang.ref.WeakReference(this)
        super.onCreate(savedInstanceState)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // the settings fetch and the update prompt of a stored update notice (the first HostActivity of the start)
        app.analytics2.AppInitializer.initApp(this)
    }

    override fun initData() {
        itemsViewModel = ViewModelProvider(this)[HomeItemsViewModel::class.java]
        FileScanner.instance.addObserver(fileObserver)
        // the install-referrer check, once a process (DeferredTask3 kind 0); then the files the start intent hands in (MainThreadRunnable kind 1)
        handler.post(app.callbacks3.DeferredTask3(this, 0))
        handler.post(app.callbacks3.MainThreadRunnable(this, 1))
    }

    override fun initViews() {
        val pager: ViewPager = findViewById(R.id.home_pager)
        contentView = pager
        viewPager = pager
        adContainer = findViewById(R.id.home_ad_container)
        // the home banner: asked on resume by its observer (AdLifecycleObserver.loadAd -> AdManager.loadBanner); its
        // AdShowListener is HomeResultHandler (onAdShow shows the container)
        adContainer?.let { lifecycle.addObserver(ads.banner.AdLifecycleObserver(this, it, app.callbacks3.HomeResultHandler(this))) }
        rateEntry = View(this)
        hasStarted = true
        val manager = supportFragmentManager
        // After a restart the fragment manager gives back the pages it kept (tagged by the adapter).
        fun page(position: Int, create: () -> FragmentPresenter): FragmentPresenter =
            manager.findFragmentByTag("android:switcher:" + pager.id + ":" + position) as? FragmentPresenter ?: create()
        fragments.add(page(0) { HomeFragment() })
        fragments.add(page(1) { SplitResultListFragment() })
        fragments.add(page(2) { FileListFragment() })
        fragments.add(page(3) { ToolsFragment() })
        val titles = arrayListOf(
            getString(R.string.home_tab_home), getString(R.string.home_tab_recent),
            getString(R.string.home_tab_favorite), getString(R.string.home_tab_tools)
        )
        pagerAdapter = ToolsPagerAdapter(manager, fragments, titles)
        pager.offscreenPageLimit = fragments.size - 1
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(HomePagerListener(this))
        val tabs: TabLayout = findViewById(R.id.home_tab_layout)
        tabLayout = tabs
        tabs.setupWithViewPager(pager)
        // Each tab shows its title in its own view; HomeTabListener sets the selected tab's face.
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i) ?: continue
            val text = layoutInflater.inflate(R.layout.item_home_tab, tabs, false) as TextView
            text.text = tab.text
            tab.customView = text
        }
        val tabListener = HomeTabListener(this)
        tabs.addOnTabSelectedListener(tabListener)
        tabs.getTabAt(tabs.selectedTabPosition)?.let { tabListener.onTabSelected(it) }
        itemsViewModel?.filterMode?.value = 0
        bindTopBar()
        // the first scan (DeferredTask2 kind 0) and the tab asked for (DeferredUiAction kind 2), once the pages are up
        handler.post(app.callbacks3.DeferredTask2(this, 0))
        handler.post(app.callbacks3.DeferredUiAction(this, 2))
    }

    /**
     * Scans storage again (FileScanner runs one scan at a time); the lists update when it reports. A scan already
     * running (the last home screen's) refuses this one and never calls its callback, so no loading state is set:
     * as BaseMergeActivity.loadFiles does then, the scanner's files show now, and the running scan's end reaches
     * fileObserver.
     */
    fun refreshContent() {
        val scanner = FileScanner.instance
        if (scanner.running.get()) {
            itemsViewModel?.setAllItems(ArrayList(scanner.getVisibleFiles().filterNotNull()))
            return
        }
        isLoading = true
        itemsViewModel?.setRefreshing(true)
        scanner.runExclusive(ShowHomeTask::class.java.simpleName, ShowHomeTask(scanner, this), Callback {
            isLoading = false
            itemsViewModel?.setRefreshing(false)
        })
    }

    /** The home prompts (app.dialog4 steps); one shows at a time, each by its own rule. */
    private val promptSteps: List<DialogHandler<Context>> by lazy { listOf(ConsentDialogStep(), FeedbackDialogStep(), RateDialogStep(), app.dialog4.HomeDialogPresenter(), ConsentPrompt(), app.dialog4.PromoDialogPresenter(), NotificationPermissionPrompt()) }

    /** Runs the prompt chain unless one of its prompts is up. */
    private fun startPrompts() {
        if (promptSteps.none { it.isActive() }) {
            DialogHandler.start(promptSteps, this as Context)
        }
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
        startPrompts()
    }

    /** The window's focus comes after onResume: the chain runs again then, as the notification step asks only with it. */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) startPrompts()
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
    }

    override fun onDestroy() {
        FileScanner.instance.deleteObserver(fileObserver)
        permissionTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /** Shows the page of the given tab (0 the home list, 3 the tools hub). */
    fun switchTab(tab: Int) {
        viewPager?.setCurrentItem(tab, false)
    }

    /** Shows a tab asked for earlier (DeferredUiAction kind 2 posts it with [pendingTab]). */
    fun applyTab(tab: Int) {
        if (tab in 0 until fragments.size) switchTab(tab)
    }

    /** The home list's page came to the front: its banner and padding follow its list. */
    fun onHomePageSelected() {
        handler.post(HomeLayoutUpdater(this, 1))
    }

    /** A tool of the tools hub that works on a chosen file: the file picker opens in that tool's mode. */
    override fun onToolAction(base: ListMode, isImg2PdfEnabled: Boolean) {
        PDFChooseActivity.start(this, base)
    }

    fun isActivityAlive(): Boolean = isAlive()

    val appContext: android.content.Context
        get() = applicationContext

    /** Asks for the password of a locked file of the lists, then hands it to callback.onPasswordEntered. */
    fun showPasswordDialog(item: FileItem, source: String?, callback: app.pdfviewer.DialogCallbackBase) {
        val input = android.widget.EditText(this)
        input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(item.loadDisplayName())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onPasswordEntered(input.text.toString(), false) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun isActive(): Boolean = isAlive() && isRunning

    fun getToastAnchor(): View? = bannerView?.takeIf { it.visibility == View.VISIBLE } ?: contentView

    fun onBannerShown() {
        bannerShown = true
    }

    /** Whether any tool still has its red dot (HomePagerListener asks after clearing them; no view draws a dot). */
    fun refreshToolsTabDot(): Boolean =
        mergeToolDot || splitToolDot || lockToolDot || unlockToolDot || compressToolDot || scanToolDot ||
            imageToolDot || wordToolDot || noteToolDot || signToolDot || printToolDot || previewToolDot

    /**
     * A page's numbered request (FragmentPresenter.startRequest): 262 the tools hub's extract-images card opens the
     * picker in PDF mode (the picked file's pages as images), 266 its folders card the folder screen on the
     * storage root; 265 (the more-tools sheet) has no built screen.
     */
    fun startRequest(requestCode: Int, data: Bundle?) {
        when (requestCode) {
            262 -> PDFChooseActivity.start(this, ListMode.PDF)
            266 -> pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity.start(0, this,
                android.os.Environment.getExternalStorageDirectory().path, pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity.sourceTag())
        }
    }

    companion object {
        const val EXTRA_RESTARTED = "restarted"

        /** The home's start step run once its screen is up (DeferredTask3 kind 0): the install-referrer check. */
        @JvmStatic
        fun runDeferredInit(activity: PdfReaderHomeActivity) = app.callbacks3.StartupPermissionRunnable(activity).run()

        @JvmField
        var isRunning = false
        /** Whether a home prompt dialog is up (cleared by PromptDismissListener). */
        @JvmField
        var isDialogShowing = false
        @JvmField
        var hasStarted = false
        /** The text-to-PDF guide has shown once (HomeTaskRunner kind 0). */
        @JvmField
        var guideShown = false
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
        /** The home screen while it runs (the full-screen ad manager releases its ad on it when one closes). */
        @JvmField
        var instanceRef: java.lang.ref.WeakReference<PdfReaderHomeActivity>? = null
        /** The home's newer prompt flow: the rate inquiry sheet (HomeDialogPresenter) in place of the old rate dialog; nothing in the tree sets it. */
        @JvmField
        var useRateInquirySheet = false

        /** A trace point of the file scan (its messages are hidden strings at the callers). */
        @JvmStatic
        fun logTrace() {
        }

        /** The home's type filter shows whether the tab on show has types chosen (ReaderDelegate.updateSelection). */
        @JvmStatic
        fun refreshSelectionState(activity: PdfReaderHomeActivity) {
            val model = activity.itemsViewModel ?: return
            model.hasSelection.value = app.model2.PreviewSettings.getInstance(activity).getPageSet(model.getFilterMode()).isNotEmpty()
        }
        /** Opens [path] from the home's list [entry] (ViewEventCallback after a pick). */
        @JvmStatic
        fun openDocument(activity: android.app.Activity, path: String?, entry: types.OpenEntry) =
            app.pdf.actions.DocumentOpener.open(activity, path, null, 0, entry.name)
        /** Read by ActionRunnable kind 2 before it opens the subscription; nothing in the tree sets it. */
        @JvmField
        var launchFlag = false
    }

    /** The sort sheet the top bar's sort control opened (kept while it shows). */
    @JvmField
    var sortDialog: app.dialog2.SortDialog? = null

    /** The top bar over the pages: its search control opens the file-name search, its sort control the sort sheet. */
    fun bindTopBar() {
        findViewById<View>(R.id.home_search).setOnClickListener { startActivity(android.content.Intent(this, PdfSearchActivity::class.java)) }
        findViewById<View>(R.id.home_sort).setOnClickListener { openSortDialog() }
        findViewById<View>(R.id.home_more).setOnClickListener(app.callbacks3.HomeClickListener(this))
        // the add control opens the tools sheet (its steps: app.callbacks3.HomeActionListener); the pro control the subscription (app.dispatch.ActionRunnable kind 2)
        findViewById<View>(R.id.home_add).setOnClickListener { app.dialog2.ToolsPageFragment(this, PdfReaderHomeActivity::class.java.simpleName, 3, true, false, false, false, false, app.callbacks3.HomeActionListener(this)).show() }
        findViewById<View>(R.id.home_pro).setOnClickListener { app.dispatch.ActionRunnable(this, 2).run() }
        // the floating button opens the home menu too; the title sizes itself to its room
        fabButton = findViewById<View>(R.id.home_fab).also { it.setOnClickListener(app.callbacks3.HomeFabClickListener(this)) }
        titleView = findViewById(R.id.home_title)
        handler.post(app.callbacks3.HomeLayoutTask(this, 0))
        bindSelectionBars()
    }

    /** Selection mode's bars (UiUpdateTask kind 1 swaps them with the normal bars) and their actions on the picked rows. */
    private fun bindSelectionBars() {
        selectionTopBar = findViewById(R.id.home_selection_top)
        selectionBottomBar = findViewById(R.id.home_selection_bottom)
        normalToolbar = findViewById(R.id.home_top_bar)
        selectionCountText = findViewById(R.id.home_selection_count)
        collapsingToolbar = findViewById(R.id.home_collapsing)
        selectionExtraView = findViewById(R.id.home_selection_merge)
        headerView = titleView
        appBarContainer = findViewById(R.id.home_app_bar_frame)
        appBarLayout = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.home_app_bar).also {
            (it.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior = scrollBehavior
        }
        bottomBar = tabLayout
        findViewById<View>(R.id.home_selection_cancel).setOnClickListener { endSelection() }
        // select all, or none once all are picked (the list adapters' loadFiles)
        findViewById<View>(R.id.home_selection_all).setOnClickListener { fileAdapter.loadFiles() }
        findViewById<View>(R.id.home_selection_share).setOnClickListener { app.support.ShareHelper.shareFiles(this, ArrayList(fileAdapter.getFileList())) }
        // the picked PDFs are read (a locked one asks its password) and handed to the merge screen
        selectionExtraView!!.setOnClickListener {
            pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor.execute(
                app.callbacks3.HomePdfScanTask(this, ArrayList(fileAdapter.getFileList()), java.lang.ref.WeakReference(this), ArrayList<FileItem>(), handler))
        }
        // the favourites' unfavourite: each picked file's favourite flag off, as the more menu's item sets it
        findViewById<View>(R.id.ll_select_unfavorite).setOnClickListener {
            val page = currentFragment as app.pdf.actions.BaseFragment
            for (item in ArrayList(fileAdapter.getFileList())) app.pdf.actions.PdfItemMenuListener(page, this).onShortcutChanged(item, true)
            endSelection()
        }
    }

    /** A long-pressed row (the list pages' onLongPress): the page's rows show their checks and the selection bars come up. */
    fun startSelection(list: app.filelist.FileListAdapter) {
        list.showEmptyState()
        showSelectionCount(list.getFileList().size)
        contentView?.post(app.callbacks3.UiUpdateTask(this, true, 1))
    }

    /** The selection bar's count of the picked rows. */
    fun showSelectionCount(count: Int) {
        selectionCountText?.text = getString(R.string.page_manager_selected_count, count.toString())
    }

    /** Cancel: the rows lose their checks and the normal bars come back. */
    fun endSelection() {
        fileAdapter.clearSelection()
        app.callbacks3.UiUpdateTask(this, false, 1).run()
    }

    /**
     * The sort sheet on the home list's sort state (a copy, so Cancel leaves it); its choice goes to the home
     * lists' filter, which HomeFragment hears: it keeps the choice and lists the files again in that order.
     */
    fun openSortDialog() {
        val state = app.model2.LayoutConfig().apply { copyFrom(app.model2.PreviewSettings.getInstance(this@PdfReaderHomeActivity).primaryLayout) }
        sortDialog = app.dialog2.SortDialog(this, object : app.dialog2.SortDialog.SortListener {
            override fun onSortChanged(config: app.model2.LayoutConfig?, position: Int) {
                itemsViewModel?.filter?.value = config
            }
        }, state, 0, PdfReaderHomeActivity::class.java.simpleName).also { it.show() }
    }

    /** The touch-blocking frame over the home (HomeTouchRestoreRunnable lets touches through again); the layout holds none. */
    @JvmField
    var touchLayout: pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout? = null

    /** Waits for the home to come back from the store page a prompt opened (HomeActivityCallback). */
    @JvmField
    var activityWaiter: app.support.ActivityWaiter? = null

    /** The top bar's more control (HomeClickListener): the home menu, under the control. */
    fun handleHomeAction() {
        val content = layoutInflater.inflate(R.layout.home_menu, null)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        fun entry(id: Int, open: () -> Unit) = content.findViewById<View>(id).setOnClickListener { popup.dismiss(); open() }
        entry(R.id.home_menu_bin) { RecycleBinChooseActivity.launch(this, PdfReaderHomeActivity::class.java.simpleName) }
        entry(R.id.home_menu_faq) { pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity.start(this, PdfReaderHomeActivity::class.java.simpleName, null) }
        entry(R.id.home_menu_feedback) { startActivity(android.content.Intent(this, MyFeedbackActivity::class.java)) }
        menuPopup = popup
        refreshMenu()
        popup.showAsDropDown(findViewById(R.id.home_more))
    }

    /** The menu's entries follow the screen's state: none changes while the menu is up. */
    fun refreshMenu() {
        if (menuPopup != null && menuPopup === popupWindow) placeGuide()
        menuPopup?.contentView?.visibility = View.VISIBLE
    }

    /** A home dialog closed (HomeDismissListener): the prompt chain goes on to its next prompt. */
    fun continueHomeFlow() = startPrompts()

    /** The tip is off (HomeDeferredAction kind 0): the home lists are read again. */
    fun refreshHomeState() = refreshContent()

    /** The guide waiting to show (HomeDeferredAction kind 1): shown once. */
    fun showPendingGuide() {
        val guide = guideView ?: return
        if (guideShowing) return
        guideShowing = true
        guide.visibility = View.VISIBLE
    }

    /** The step the home waited for after its permission prompt (pendingAction 1): the storage scan again. */
    fun startPendingAction() {
        if (pendingAction == 1) refreshContent()
        pendingAction = 0
    }

    /** The home screen can still take a result (HomeListHandler's gate): alive, as isActivityAlive. */
    fun isReady(): Boolean = isAlive()

    /** The home's tip dialog (RunnableTask kind 1 shows it; HomeActivityTask kind 0 refreshes it once the bin task is done). */
    lateinit var tipDialog: app.dialog2.SimpleTipDialog

    /** The dialog the home has up (DismissCallback kind 0 clears it when it closes). */
    @JvmField
    var currentDialog: android.app.Dialog? = null

    /** The control the text-to-PDF guide points at (HomeTaskRunner kind 0). */
    @JvmField
    var guideAnchor: View? = null

    /** The guide's popup: the home's popupWindow (PopupAnimationListener moves it) and menuPopup (HomeActivityTask kind 1 shows it). */
    var guidePopup: PopupWindow?
        get() = popupWindow
        set(value) {
            popupWindow = value
            menuPopup = value
        }

    @JvmField
    var guideWidth = 0
    @JvmField
    var guideHeight = 0
    @JvmField
    var guideAnimator: android.animation.ValueAnimator? = null

    /** The widest the guide may be: the screen less a margin each side. */
    fun getGuideMaxWidth(view: View): Int = resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.dp_16)

    /** Keeps the guide centred over its anchor as the layout moves. */
    val guideLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeGuide() }

    fun placeGuide() {
        val anchor = guideAnchor ?: return
        val popup = popupWindow ?: return
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        popupX = location[0] + (anchor.width - guideWidth) / 2
        popupY = location[1] - guideHeight
        popup.update(popupX, popupY, -1, -1)
    }

    /** A file handed in while the home is up (singleTask): read on the worker pool, opened by IntentDispatchTask. */
    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleOpenIntent(intent)
    }

    /** A long step's percent label (ProgressTextFormatter kind 0): its percent and its format, the third past 90 percent. */
    @JvmField var progressPercent = 0
    @JvmField var progressFormat: String? = null
    @JvmField val progressFormats = arrayOfNulls<String>(3)
    /** The timeout step of a permission request in flight (app.callbacks3.HomeResultHandler drops it once the answer comes). */
    @JvmField var pendingPermissionRunnable: Runnable? = null

    /** The media permission was refused; with toSettings the system won't ask again, so the app's settings page opens. */
    override fun onPermissionDenied(toSettings: Boolean) {
        permissionRequesting = false
        if (toSettings) {
            startActivity(android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", packageName, null)))
        }
    }

    /** Every permission asked for was granted: the lists are read again. */
    override fun onPermissionGranted() {
        permissionRequesting = false
        if (pendingImageToPdf) {
            pendingImageToPdf = false
            pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity.start(this)
        }
        app.callbacks3.ActivityRunnable3(this, 0).run()
    }

    /** The images' request made by the tools sheet's image-to-PDF (Img2PDFChooseActivity.requestAccess): a grant goes on to it. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity.REQUEST_ACCESS && grantResults.firstOrNull() == android.content.pm.PackageManager.PERMISSION_GRANTED) onPermissionGranted()
    }

    /** The SDK's last state, handed to the home (ReaderCallbacks kind 0). */
    var sdkState: X5.a_2? = null

    fun handleResult(state: X5.a_2) {
        sdkState = state
    }
    /** Set once picked files are handed to the merge screen (HomePdfScanTask). */
    @JvmField var pendingOpen = false
    /** The file list of the page shown (PreviewInsetsListener opens a locked file's decrypted copy for its first file). */
    val fileAdapter: app.filelist.FileListAdapter
        get() = (fragments[viewPager?.currentItem ?: 0] as app.pdf.actions.BaseFragment).adapter

    /** Opens [path] (a decrypted copy) for the list's [item], as the home's lists open a file (BaseFragment.openFile). */
    fun openFile(path: String?, item: FileItem) =
        app.pdf.actions.DocumentOpener.open(this, path ?: item.path, null, 0, javaClass.simpleName)

    /** The page on show in the home's pager. */
    val currentFragment: FragmentPresenter? get() = viewPager?.let { fragments.getOrNull(it.currentItem) }

    /** The lists show the files again, after files were processed (PdfTaskRunnable's last kind). */
    fun showRecentFiles(files: List<*>) = refreshContent()
    /** The preview-mode switch, when the home shows one: HomeCallback sets it from the preferred mode. */
    @JvmField var previewSwitch: pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton? = null

    /** A file handed in as a content Uri is being brought in (DispatchRunnable kind 2), and its path once copied. */
    @JvmField var isImporting = false
    @JvmField var currentPath: String = ""

    /** Opens a listed file as the home's lists open one (DispatchRunnable kind 2, InsertListener). */
    fun openFile(item: FileItem) = openFile(item.path, item)

    /** A brought-in PDF's record was saved in the repository: the import is over and the file opens. */
    class InsertListener(private val activity: PdfReaderHomeActivity) : app.pdffiles.PdfRepository.ItemCallback {
        override fun onLoaded(item: FileItem?) {
            activity.isImporting = false
            if (item != null) activity.runOnUiThread { activity.openFile(item) }
        }
    }

    /** A brought-in PDF went in through the file scanner: the import is over and the first file opens. */
    class RemoteInsertListener(private val activity: PdfReaderHomeActivity) : app.pdffiles.PdfRepository.ListCallback {
        override fun onError() {
            activity.isImporting = false
        }

        override fun onLoaded(list: ArrayList<FileItem>) {
            activity.isImporting = false
            list.firstOrNull()?.let { activity.runOnUiThread { activity.openFile(it) } }
        }
    }

    /** How the storage permission request was left (AdStateHolder kind 3: refused); the request is over. */
    @JvmField var permissionResult = app.cache.PermissionResult.NONE

    fun onPermissionResult(result: app.cache.PermissionResult) {
        permissionResult = result
        permissionRequesting = false
    }

    /** The list mode the home shows (app.task.DispatchRunnable kind 2 sets it): the lists are read again for it. */
    @JvmField var listMode = ListMode.NORMAL

    fun applyListMode(mode: ListMode, animate: Boolean) {
        listMode = mode
        refreshContent()
    }
    /** Set while a picked file is being opened (ViewEventCallback clears it). */
    @JvmField var isOpeningFile = false
    /** A picked file could not be opened. */
    fun showOpenFailed() = app.support.ToastUtil.showShortToast(this, getString(R.string.operate_failed_title))
    /** The in-app update check's state (app.ui.handler.MultiCallback hears its result): a check in flight, an update flow
     *  already going, the flow's last state (-1: none yet), the chooser holding the flow's launcher, the type preferred (2: flexible). */
    @JvmField var isCheckingUpdate = false
    @JvmField var isUpdateBusy = false
    @JvmField var updateState = -1
    @JvmField val updateHelper = app.update2.UpdateTypeChooser().also {
        // the update flow's answer: one that could not be installed says so (MultiEventCallback kind 0)
        it.resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), app.callbacks3.MultiEventCallback(this, 0)::onActivityResult)
    }
    @JvmField var updateTypeSetting = 0
    /** How far above the bottom the screen's toasts show. */
    fun getToastOffset(): Int = resources.getDimensionPixelSize(R.dimen.dp_20)
    /** The loading dialog closes (ActionTask kind 2, before its toast). */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /** A file is about to open from the lists: the open popups close first (DispatchRunnable2 kind 0). */
    fun prepareOpen() = dismissPopup(false)

    /** The wait's time-out step of a password change (removed once the change reports: PasswordDialogRunnable). */
    @JvmField
    var timeoutRunnable: app.tasks.DispatchRunnable? = null

    /** The security-question prompt that follows a lock (PasswordDialogRunnable makes it once). */
    @JvmField
    var securityQuestionDialog: app.dialog2.InquirySecurityQuestionDialog? = null

    /** The page the pager shows (0 the home list, 1 recent, 2 favourites), for a password change's event. */
    inner class TabPager {
        fun getCurrentTab(): Int = viewPager?.currentItem ?: 0
    }

    @JvmField
    val tabPager = TabPager()

    /** A lock or unlock is done (EncryptionAndDecryptionHelper): its result is reported and the record updated (PasswordDialogRunnable). */
    override fun onFileSaved(path: String, encrypted: Boolean) {
        super.onFileSaved(path, encrypted)
        handler.post(app.callbacks3.PasswordDialogRunnable(PasswordTask(this, null), path, encrypted))
    }
    // The tools sheet's steps (app.callbacks3.HomeActionListener): the new-entry badges of the page, tools and note
    // entries (AppPrefs' KEY_*_BADGE, cleared once seen), the note editor's launcher, import, image-to-PDF after the grant.
    @JvmField var pageBadgePending = false
    @JvmField var toolBadgePending = pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.getInstance().prefs.getBoolean(pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.KEY_TOOL_BADGE, true)
    @JvmField var noteBadgePending = pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.getInstance().prefs.getBoolean(pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.KEY_NOTE_BADGE, true)
    /** The badges follow the flags: the menu is built again. */
    fun refreshBadges() = invalidateOptionsMenu()
    /** The note editor, opened from the sheet; a saved note shows in the lists. */
    @JvmField val editNoteLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { refreshContent() }
    /** Import: the system's file picker; the file picked is copied into the lists (callbacks2.DispatchRunnable kind 2). */
    @JvmField val importLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            isImporting = true
            pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor.execute(app.callbacks2.DispatchRunnable(2, this, uri))
        }
    }
    fun startImport(source: String) {
        if (!isImporting) importLauncher.launch("*/*")
    }
    /** Image-to-PDF was asked for before storage was granted: it opens once granted. */
    @JvmField var pendingImageToPdf = false
    /** A short notice over the home (MultiEventCallback kind 0: an update that could not be installed). */
    fun showMessage(message: String) = app.support.ToastUtil.showShortToast(this, message)
    /** Whether the home is loading (MultiActionCallback's result step ends it). */
    val loadingState = LoadingState()

    inner class LoadingState {
        fun setLoading(loading: Boolean) {
            isLoading = loading
        }
    }

    // Selection mode's bars and the app bar it shrinks (UiUpdateTask kind 1).
    @JvmField var selectionTopBar: View? = null
    @JvmField var selectionBottomBar: View? = null
    @JvmField var normalToolbar: View? = null
    @JvmField var selectionCountText: TextView? = null
    @JvmField var collapsingToolbar: com.google.android.material.appbar.CollapsingToolbarLayout? = null
    @JvmField var selectionExtraView: View? = null
    @JvmField var headerView: View? = null
    @JvmField var appBarLayout: com.google.android.material.appbar.AppBarLayout? = null
    @JvmField var appBarContainer: View? = null
    @JvmField var fabButton: View? = null
    /** The app bar's drag is allowed only while scrollEnabled. */
    class ScrollBehavior : com.google.android.material.appbar.AppBarLayout.Behavior() {
        @JvmField var scrollEnabled = true
        init { setDragCallback(object : DragCallback() { override fun canDrag(appBarLayout: com.google.android.material.appbar.AppBarLayout) = scrollEnabled }) }
    }
    @JvmField val scrollBehavior = ScrollBehavior()
    fun refreshSelectionUi() = refreshSelectionState(this)

    /** The guide on show, under the name MultiArgRunnable kind 0 hides it by; its close ends the guide. */
    val guideOverlay: View? get() = guideView
    fun onGuideClosed() {
        guideShowing = false
    }

    /**
     * The files an intent hands in (VIEW/SEND) are read on the worker pool and opened by IntentDispatchTask (onNewIntent,
     * MainThreadRunnable kind 1); a handed file that can't be read says so (ActionTask kind 2).
     */
    fun handleOpenIntent(intent: android.content.Intent?) {
        if (intent == null) return
        pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor.execute {
            val files = pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler.readFiles(this, intent)
            if (files.isNotEmpty()) app.support.IntentDispatchTask(files, this, intent, 0).run()
            else if (intent.action == android.content.Intent.ACTION_VIEW || intent.action == android.content.Intent.ACTION_SEND) runOnUiThread(app.ui.tasks.ActionTask(this, 2))
        }
    }

    /** The intent's action handled at start (MainThreadRunnable kind 1, after handleOpenIntent): the screen keeps a copy without it, so a re-created home doesn't run it again. */
    fun handleActionIntent(intent: android.content.Intent?) {
        if (intent != null) setIntent(android.content.Intent(intent).setAction(null))
    }
}
