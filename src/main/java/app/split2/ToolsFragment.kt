package app.split2

import adconfig.AppConfig
import ads.request.StringDecoder.AdLogHelper as AdLogUtils
import app.ad.AppOpenAdManager
import app.ad.InterstitialAdManager
import app.ads2.AdLog
import app.analytics2.AnalyticsTracker
import app.analytics2.StatsReporter
import app.analytics2.TrackingHelper
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.FragmentPresenter
import app.billing.config.BillingConfig
import ads.request.StringDecoder.StringCodec
import app.data2.ReaderSettings
import listeners.ToolClickListener
import app.cache.ConfigKeys
import app.cache.ListMode
import app.cache.MultiTypeItem
import model.ScanMode
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.HighlightOverlayView
import app.insets.hasExtraMediaPermission
import app.insets.hasImageStorageAccessCompat
import app.insets.hasLegacyStoragePermissions
import app.insets.hasMediaPermissions
import app.insets.hasNotificationPermission
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.model2.PreviewSettings
import app.support.LogUtils2
import app.support.ActivityWaiter
import app.cache.DialogTheme
import app.dialog2.PermissionDialog2
import app.callbacks3.PermissionResultHandler
import app.support.PdfStrings
import app.support.SystemUtils
import app.callbacks2.StringUtils
import app.search.HomeItemsViewModel
import app.insets.isActivityAlive
import app.support.ToastUtil

open class ToolsFragment : FragmentPresenter(),
    ToolClickListener {
    interface ToolListener {
        fun onToolAction(base: ListMode, isImg2PdfEnabled: Boolean)
    }

    @JvmField
    var listener: ToolListener? = null
    var fragmentView: View? = null
    var toolsRecyclerView: RecyclerView? = null
    var viewModel: HomeItemsViewModel? = null
    var needsRefresh = false
    val editNoteLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // CallbackDispatcher2's step for this page (kind 3); that class mixes other screens' callbacks
            if (result.resultCode == 1001) {
                context?.let { ToastUtil.showIconToast(it, getString(2131952506), null) }
            }
        }
    @JvmField
    var adapter: ToolsPageAdapter? = null
    var ocrEnabled = false
    var imgToPdfTipPending = false
    var showCameraBadge = false
    var showOcrBadge = false
    var showRecycleBadge = false
    var showTextBadge = false
    var showSettingsBadge = false
    var showImg2PdfBadge = false
    @JvmField
    var showNewBadge = false
    @JvmField
    var showEditBadge = false
    @JvmField
    var showSignBadge = false
    @JvmField
    var showMergeBadge = false
    @JvmField
    var showSplitBadge = false
    @JvmField
    var wasPaused = false
    var mainHandler: Handler? = Handler(Looper.getMainLooper())
    val toolItems = ArrayList<MultiTypeItem>()
    var isOverlayShown = false
    var highlightOverlay: HighlightOverlayView? = null
    var overlayView: View? = null
    var pulseAnimator: ValueAnimator? = null
    // Does nothing when it runs (DeferredActionRunnable kind 4 is the step that calls setDisplayState(1)).
    val delayedTask = Runnable { }
    val mediaPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            app.callbacks3.MultiResultHandler(
                this
            )
        )
    val storagePermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            app.callbacks3.MultiResultHandler(
                this
            )
        )
    var dialog: PermissionDialog2? = null
    var adController: ActivityWaiter? = null
    var pendingAction = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolListener) {
            listener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) {
            pendingAction = bundle.getInt(
                StringCodec.decodeString(
                    "",
                    ""
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (pulseAnimator != null) {
            pulseAnimator!!.cancel()
        }
        if (mainHandler != null) {
            mainHandler!!.removeCallbacksAndMessages(null)
            mainHandler = null
        }
        if (dialog != null) {
            dialog!!.callback = null
            dialog!!.dismiss()
        }
        if (adController != null) {
            adController!!.shutdown()
            adController = null
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        if (showSettingsBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_COMPRESS_NEW,
                false
            )
        ) {
            showSettingsBadge = false
            adapter!!.updateItem(ConfigKeys.COMPRESS.key)
        }
        if (showImg2PdfBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_ORGANIZE_NEW,
                false
            )
        ) {
            showImg2PdfBadge = false
            adapter!!.updateItem(ConfigKeys.ORGANIZE_PAGES.key)
        }
        if (showRecycleBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_RECYCLE_BIN_NEW,
                false
            )
        ) {
            showRecycleBadge = false
            adapter!!.updateItem(ConfigKeys.RECYCLE_BIN.key)
        }
        if (showTextBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_ADD_TEXT_NEW,
                false
            )
        ) {
            showTextBadge = false
            adapter!!.updateItem(ConfigKeys.ADD_TEXT.key)
        }
        if (!AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_EDIT_NEW,
                false
            )
        ) {
            adapter!!.updateItem(ConfigKeys.EDIT.key)
        }
        if (showOcrBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_OCR_NEW,
                false
            )
        ) {
            showOcrBadge = false
            adapter!!.updateItem(ConfigKeys.OCR.key)
            adapter!!.updateItem(ConfigKeys.OCR_FILE.key)
        }
        if (showCameraBadge && !AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_SCAN_NEW, false)) {
            showCameraBadge = false
            adapter!!.updateItem(ConfigKeys.SCAN.key)
        }
        if (showSignBadge && !AppPrefs.getInstance().hasPurchase()) {
            showSignBadge = false
            adapter!!.updateItem(ConfigKeys.NOTE.key)
        }
        if (showMergeBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_WORD_TO_PDF_NEW,
                false
            )
        ) {
            showMergeBadge = false
            adapter!!.updateItem(ConfigKeys.WORD_TO_PDF.key)
        }
        if (showSplitBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_PDF_TO_WORD_NEW,
                false
            )
        ) {
            showSplitBadge = false
            adapter!!.updateItem(ConfigKeys.PDF_TO_WORD.key)
        }
        if (pendingAction == 2) {
            if (context!!.hasMediaPermissions()) {
                recordPendingAction()
                openImgToPdfChooser()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (context!!.hasExtraMediaPermission()) {
                    openImgToPdfChooser()
                }
            }
            pendingAction = 0
        }
        if (adController != null) {
            adController!!.shutdown()
            adController = null
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putInt(
            StringCodec.decodeString(
                "",
                ""
            ), pendingAction
        )
    }

    override fun onToolClicked(position: Int, configKeys: ConfigKeys?) {
        if (configKeys == null) {
            return
        }
        var context: Context?
        try {
            context = requireContext()
        } catch (e: Exception) {
            e.printStackTrace()
            context = null
        }
        if (context == null) {
            return
        }
        if (listener == null) {
            return
        }
        if (configKeys != ConfigKeys.MORE) {
            app.analytics2.StatsReporter.sendHeartbeat()
        }
        // The cases follow the order they were written in, not the tools' ordinal order
        when (configKeys) {
            ConfigKeys.IMAGE_TO_PDF -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                StatsReporter.trackSecond(
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                if (!ensurePermissions()) {
                    return
                }
                if (AppPrefs.getBoolean(
                        context,
                        StringCodec.decodeString(
                            "",
                            ""
                        ),
                        true
                    )
                ) {
                    if (AppPrefs.getUsageCount(context) <= 20) {
                        AppPrefs.putBoolean(
                            ReaderApplication.getInstance(),
                            StringCodec.decodeString(
                                "",
                                ""
                            ), false
                        )
                        if (adapter != null) {
                            adapter!!.notifyItemChanged(position)
                        }
                    }
                }
                openImgToPdfChooser()
            }
            ConfigKeys.SCAN -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                StatsReporter.trackSecond(
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_SCAN_NEW, false)) {
                    AppPrefs.getInstance().setBoolean(AppPrefs.KEY_SCAN_NEW, false)
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(position)
                    }
                }
                CameraActivity.launch(
                    context,
                    ScanMode.DOCUMENT, StringCodec.decodeString(
                        "",
                        ""
                    ), false, null
                )
            }
            ConfigKeys.OCR -> {
                if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_OCR_NEW, false)) {
                    AppPrefs.getInstance().setBoolean(AppPrefs.KEY_OCR_NEW, false)
                }
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.OCR,
                    false
                )
            }
            ConfigKeys.OCR_FILE -> {
                if (AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_OCR_NEW, false)) {
                    AppPrefs.getInstance().setBoolean(AppPrefs.KEY_OCR_NEW, false)
                }
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.OCR_FILE,
                    false
                )
            }
            ConfigKeys.COMPRESS -> {
                AppPrefs.getInstance().setBoolean(AppPrefs.KEY_COMPRESS_NEW, false)
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.COMPRESS,
                    false
                )
            }
            ConfigKeys.ANNOTATE -> {
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.ANNOTATE,
                    false
                )
            }
            ConfigKeys.SIGN -> {
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                if (ocrEnabled) {
                    ocrEnabled = false
                    val previewSettings =
                        PreviewSettings.getInstance(context)
                    previewSettings.legacyCheckDisabled = true
                    previewSettings.saveFlags(context)
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(position)
                    }
                }
                listener!!.onToolAction(
                    ListMode.SIGN,
                    false
                )
            }
            ConfigKeys.ORGANIZE_PAGES -> {
                AppPrefs.getInstance().prefs.edit().putBoolean(AppPrefs.KEY_ORGANIZE_HINT, false)
                    .putBoolean(
                        AppPrefs.KEY_ORGANIZE_NEW,
                        false
                    ).apply()
                AppPrefs.getInstance().setBoolean(AppPrefs.KEY_ORGANIZE_TIP, false)
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.ORGANIZE_PAGES,
                    false
                )
            }
            ConfigKeys.EXTRACT_IMAGES -> {
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                startRequest(
                    262,
                    null
                )
            }
            ConfigKeys.FOLDERS -> {
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                AppPrefs.getInstance().resetFlagsB()
                adapter!!.updateItem(ConfigKeys.FOLDERS.key)
                startRequest(
                    266,
                    null
                )
            }
            ConfigKeys.EDIT -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString("", "")
                )
                AppPrefs.getInstance().resetFlagsA()
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString("", "")
                )
                listener!!.onToolAction(
                    ListMode.EDIT,
                    false
                )
            }
            ConfigKeys.ADD_TEXT -> {
                AppPrefs.getInstance().resetFlagsC()
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString("", "")
                )
                listener!!.onToolAction(
                    ListMode.ADD_TEXT,
                    false
                )
            }
            ConfigKeys.RECYCLE_BIN -> {
                AppPrefs.getInstance().setBoolean(AppPrefs.KEY_RECYCLE_BIN_NEW, false)
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString("", "")
                )
                RecycleBinChooseActivity.launch(context, StringCodec.decodeString("", ""))
            }
            ConfigKeys.LOCK -> {
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.LOCK,
                    false
                )
            }
            ConfigKeys.PRINT -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                showFeaturePrompt()
                TrackingHelper.logInternal(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                app.cache.CacheManager.getBookmarks().clear()
                listener!!.onToolAction(
                    ListMode.PRINT,
                    false
                )
            }
            ConfigKeys.SHARE -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.SHARE,
                    false
                )
            }
            ConfigKeys.UNLOCK -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.UNLOCK,
                    false
                )
            }
            ConfigKeys.WATERMARK -> {
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                showFeaturePrompt()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                listener!!.onToolAction(
                    ListMode.WATERMARK,
                    false
                )
            }
            ConfigKeys.NOTE -> {
                AppPrefs.getInstance().prefs.edit().putBoolean(AppPrefs.KEY_NOTE_NEW, false).putBoolean(
                    AppPrefs.KEY_NOTE_TIP,
                    false
                ).apply()
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                EditNoteActivity.start(editNoteLauncher, context, null, StringCodec.decodeString(
                    "",
                    ""
                )
                )
            }
            ConfigKeys.PDF_TO_WORD -> {
                AppPrefs.getInstance().resetFlagsD()
                app.ui.tasks.Pdf2WordHelper.fileName = StringCodec.decodeString("", "")
                AnalyticsTracker.logEvent(
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                TrackingHelper.logInternal(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString("", "")
                )
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString("", "")
                )
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString("", "")
                )
                val hostActivity = activity
                if (!isActivityAlive(hostActivity)) {
                    return
                }
                app.ui.tasks.Pdf2WordHelper.convertWithCheck(
                    hostActivity!!, pdf.convert.handlers.ViewFactory(this, 7),
                    pdf.convert.handlers.ActivityInitializer(this, 10),
                    app.callbacks3.DeferredAction(this, 5),
                    app.runtime.CoreRuntime.Option.FromTools,
                    hostActivity.resources.getDimensionPixelSize(R.dimen.dp_72)
                )
            }
            ConfigKeys.WORD_TO_PDF -> {
                AppPrefs.getInstance().resetFlagsE()
                app.pdf.loader.PdfLoader.logTag = StringCodec.decodeString("", "")
                AnalyticsTracker.logEvent(
                    StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                TrackingHelper.logInternal(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString(
                        "",
                        ""
                    ),
                    StringCodec.decodeString("", "")
                )
                TrackingHelper.logIfValid(
                    context,
                    StringCodec.decodeString("", ""),
                    StringCodec.decodeString("", "")
                )
                TrackingHelper.trackSession(
                    context,
                    StringCodec.decodeString("", "")
                )
                listener!!.onToolAction(
                    ListMode.WORD_TO_PDF,
                    false
                )
            }
            ConfigKeys.MORE -> {
                TrackingHelper.logIfValid(
                    this.context,
                    StringCodec.decodeString(
                        "",
                        ""
                    ), StringCodec.decodeString(
                        "",
                        ""
                    )
                )
                startRequest(
                    265,
                    null
                )
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools
    }

    override fun onViewCreated(view: View) {
        fragmentView = view
        toolsRecyclerView =
            view.findViewById<RecyclerView>(R.id.tools_recycle_view)
    }

    override fun setupObservers() {
        this.requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isOverlayShown) {
                        dismissHighlight()
                        return
                    }
                    isEnabled = false
                    this@ToolsFragment.requireActivity().onBackPressed()
                }
            })
        // the PDF-to-Word runtime's state (its stateLiveData is app.runtime.CoreRuntime.state) drives the page's converter state
        app.runtime.CoreRuntime.state.observe(viewLifecycleOwner, app.callbacks3.LiveDataObserver(this, 1))
        viewModel = ViewModelProvider(
            requireActivity()
        ).get(HomeItemsViewModel::class.java)
        viewModel!!.filterMode.observe(viewLifecycleOwner, HomeCallback(this, 1))
        viewLifecycleOwner.lifecycle.addObserver(SubscribeInfoTask(this))
    }

    override fun setupRecyclerView() {
        val context = requireContext()
        imgToPdfTipPending = AppPrefs.getBoolean(
            context, StringCodec.decodeString(
                "",
                ""
            ), true
        ) && AppPrefs.getUsageCount(
            context
        ) <= 20L
        ocrEnabled = PreviewSettings.getInstance(
            context
        ).isLegacyDevice(context)
        showCameraBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_SCAN_NEW,
            false
        )
        showOcrBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_OCR_NEW,
            false
        )
        showRecycleBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_RECYCLE_BIN_NEW,
            false
        )
        showTextBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_ADD_TEXT_NEW,
            false
        )
        showSettingsBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_COMPRESS_NEW,
            false
        )
        showImg2PdfBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_ORGANIZE_NEW,
            false
        )
        showNewBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_TOOLS_NEW,
            false
        )
        showEditBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_EDIT_NEW,
            false
        )
        showSignBadge = AppPrefs.getInstance().hasPurchase()
        showMergeBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_WORD_TO_PDF_NEW,
            false
        )
        showSplitBadge = AppPrefs.getInstance().prefs.getBoolean(
            AppPrefs.KEY_PDF_TO_WORD_NEW,
            false
        )
        toolItems.clear()
        toolItems.add(MultiTypeItem(2131951809))
        toolItems.add(MultiTypeItem(ConfigKeys.IMAGE_TO_PDF))
        toolItems.add(MultiTypeItem(ConfigKeys.SCAN))
        toolItems.add(MultiTypeItem(ConfigKeys.WORD_TO_PDF))
        toolItems.add(MultiTypeItem(ConfigKeys.PDF_TO_WORD))
        toolItems.add(MultiTypeItem(ConfigKeys.NOTE))
        toolItems.add(MultiTypeItem(ConfigKeys.OCR))
        toolItems.add(MultiTypeItem(ConfigKeys.OCR_FILE))
        toolItems.add(MultiTypeItem(2131951874))
        toolItems.add(MultiTypeItem(ConfigKeys.COMPRESS))
        toolItems.add(MultiTypeItem(ConfigKeys.SIGN))
        toolItems.add(MultiTypeItem(ConfigKeys.ANNOTATE))
        toolItems.add(MultiTypeItem(ConfigKeys.ORGANIZE_PAGES))
        toolItems.add(MultiTypeItem(2131952120))
        toolItems.add(MultiTypeItem(ConfigKeys.EXTRACT_IMAGES))
        toolItems.add(MultiTypeItem(ConfigKeys.FOLDERS))
        toolItems.add(MultiTypeItem(ConfigKeys.RECYCLE_BIN))
        toolItems.add(MultiTypeItem(ConfigKeys.LOCK))
        toolItems.add(MultiTypeItem(2131952302))
        toolItems.add(MultiTypeItem(ConfigKeys.PRINT))
        toolItems.add(MultiTypeItem(ConfigKeys.SHARE))
        toolItems.add(MultiTypeItem(ConfigKeys.ADD_TEXT))
        toolItems.add(MultiTypeItem(ConfigKeys.EDIT))
        toolItems.add(MultiTypeItem(ConfigKeys.UNLOCK))
        toolItems.add(MultiTypeItem(ConfigKeys.WATERMARK))
        val multiTypeItem = MultiTypeItem()
        var spanCount = 3
        multiTypeItem.itemType = 3
        toolItems.add(multiTypeItem)
        if (Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 360) {
            spanCount = 4
        }
        adapter = ToolsPageAdapter(context, toolItems, this)
        toolsRecyclerView!!.setLayoutManager(GridLayoutManager(context, spanCount))
        adapter!!.setSpanSizeLookup(SpanLookup(this, spanCount))
        toolsRecyclerView!!.setAdapter(adapter)
    }

    fun ensurePermissions(): Boolean {
        val hostActivity = activity
        if (!isActivityAlive(hostActivity)) {
            return false
        }
        if (hostActivity!!.hasImageStorageAccessCompat()) {
            return true
        }
        if (!SystemUtils.isAndroid14OrLater()) {
            if (SystemUtils.isAndroid13OrLater()) {
                if (hostActivity.hasNotificationPermission()) {
                    return true
                }
                scheduleHighlight()
                mediaPermissionLauncher.launch(legacyMediaPermissions)
                return false
            } else if (hostActivity.hasLegacyStoragePermissions()) {
                return true
            } else {
                scheduleHighlight()
                storagePermissionLauncher.launch(storagePermissions)
                return false
            }
        } else if (hostActivity.hasExtraMediaPermission()) {
            return true
        } else {
            if (hostActivity.hasNotificationPermission()) {
                return true
            }
            scheduleHighlight()
            mediaPermissionLauncher.launch(mediaPermissions)
            return false
        }
    }

    fun openImgToPdfChooser() {
        if (imgToPdfTipPending) {
            imgToPdfTipPending = false
            AppPrefs.putBoolean(ReaderApplication.getInstance(), StringCodec.decodeString("", ""), false)
            if (adapter != null) {
                adapter!!.updateItem(ConfigKeys.IMAGE_TO_PDF.key)
            }
        }
        showFeaturePrompt()
        try {
            val hostActivity = this.requireActivity()
            Img2PDFChooseActivity.launch(
                hostActivity
            )
            TrackingHelper.logIfValid(requireContext(),
                StringCodec.decodeString("", ""),
                StringCodec.decodeString(
                    "",
                    ""
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissHighlight() {
        isOverlayShown = false
        AppPrefs.getInstance().setBoolean(AppPrefs.KEY_COMPRESS_NEW, false)
        AppPrefs.getInstance().setBoolean(AppPrefs.KEY_COMPRESS_GUIDE, false)
        if (showSettingsBadge && !AppPrefs.getInstance().prefs.getBoolean(
                AppPrefs.KEY_COMPRESS_NEW,
                false
            )
        ) {
            showSettingsBadge = false
            adapter!!.updateItem(ConfigKeys.COMPRESS.key)
        }
        if (pulseAnimator != null) {
            pulseAnimator!!.cancel()
        }
        if (fragmentView != null) {
            val rootView: View? = fragmentView!!.getRootView()
            if (rootView != null) {
                val viewGroup: ViewGroup? =
                    rootView.findViewById<ViewGroup>(android.R.id.content)
                if (viewGroup != null) {
                    if (highlightOverlay != null) {
                        viewGroup.removeView(highlightOverlay)
                    }
                    if (overlayView != null) {
                        viewGroup.removeView(overlayView)
                    }
                }
            }
        }
    }

    fun showFeaturePrompt() {
        val hostActivity = activity
        if (hostActivity == null) {
            return
        } else if (!ReaderSettings.isAdAllowed()) {
            LogUtils2.logTagged(
                StringCodec.decodeString(
                    "",
                    ""
                ),
                StringCodec.decodeString(
                    "",
                    ""
                )
            )
            AdLogUtils.logDecoded(
                "CmsBcElhCSAVbw1k",
                "C3mVw8lD",
                AdLog,
                StringCodec.decodeString(
                    "",
                    ""
                )
            )
            return
        } else if (AppOpenAdManager.getInstance().isShowing(hostActivity)) {
            AdLog.logWithDetail(
                StringCodec.decodeString(
                    "",
                    ""
                ),
                StringCodec.decodeString(
                    "",
                    ""
                ),
                ""
            )
            return
        } else if (!InterstitialAdManager.getInstance().canShow(hostActivity)) {
            AdLog.logWithDetail(
                StringCodec.decodeString(
                    "",
                    ""
                ),
                StringCodec.decodeString(
                    "",
                    ""
                ),
                ""
            )
            return
        } else if (!BillingConfig.hasEntitlement()) {
            AdLog.logTrace(
                StringCodec.decodeString(
                    "",
                    ""
                ),
                StringCodec.decodeString(
                    "",
                    ""
                )
            )
            if (PreviewSettings.getInstance(hostActivity).showToolbar) {
                PdfStrings.configValue
            }
            InterstitialAdManager.getInstance().loadAd(
                hostActivity,
                AppConfig.buildConfig(hostActivity, null),
                null
            )
            return
        } else {
            AdLogUtils.logDecoded(
                "CXINbQB1ACAMcwlyZyA2ax9wRmwNYR5UFm8bcwx1OWw4ZA==",
                "4bhvywJU",
                AdLog,
                StringCodec.decodeString("", "")
            )
            return
        }
    }

    fun scheduleHighlight() {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.postDelayed(delayedTask, 500)
    }

    fun startPulseAnimation(view: View) {
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp_5)
        pulseAnimator = ValueAnimator.ofFloat(-1.0f, 1.0f)
        pulseAnimator!!.addUpdateListener(PulseUpdateListener(dimensionPixelSize, view))
        pulseAnimator!!.duration = 1500L
        pulseAnimator!!.repeatMode = ValueAnimator.REVERSE
        pulseAnimator!!.repeatCount = ValueAnimator.INFINITE
        pulseAnimator!!.start()
    }

    fun recordPendingAction() {
        val action = pendingAction
        if (action == 0 || action == 1 || action == 2) {
            if (isDetached) {
                return
            }
            val hostContext = context
            if (hostContext != null) {
                var str = StringCodec.decodeString("", "")
                val current = pendingAction
                if (current != 0) {
                    if (current != 1) {
                        if (current == 2) {
                            str = StringCodec.decodeString("", "")
                        }
                    } else {
                        str =
                            StringCodec.decodeString("", "")
                    }
                } else {
                    str = StringCodec.decodeString("", "")
                }
                val previewSettings = PreviewSettings.getInstance(hostContext)
                val titleText = previewSettings.titleText
                if (!titleText.contains(
                        StringCodec.decodeString("", "") + str
                    )
                ) {
                    TrackingHelper.logInternal(context,
                        StringCodec.decodeString(
                            "",
                            ""
                        ),
                        StringCodec.decodeString(
                            "",
                            ""
                        ), StringCodec.decodeString(
                            "",
                            ""
                        )
                    )
                    TrackingHelper.logInternal(context,
                        StringCodec.decodeString(
                            "",
                            ""
                        ),
                        StringCodec.decodeString(
                            "",
                            ""
                        ), str
                    )
                    val sb = StringBuilder()
                    StringUtils.appendDecoded(titleText, "fA==", "QfQQheT6", sb)
                    previewSettings.titleText = sb.append(
                        StringCodec.decodeString("", "")
                    ).append(
                        StringCodec.decodeString("", "")
                    ).append(str).toString()
                    previewSettings.saveSettings(hostContext)
                }
            }
        }
        pendingAction = 0
    }

    fun showTipDialog(secondStep: Boolean) {
        if (dialog != null) {
            dialog!!.callback = null
            dialog!!.dismiss()
        }
        dialog = PermissionDialog2(
            requireActivity(),
            DialogTheme.DEFAULT,
            if (secondStep) 1 else 0,
            false,
            -1,
            PermissionResultHandler(
                this,
                secondStep,
                1
            )
        )
        if (secondStep) {
            logActionEvent(3)
        } else {
            logActionEvent(2)
        }
        dialog?.show()
    }

    fun logActionEvent(event: Int) {
        if (isDetached) {
            return
        }
        val hostContext = context
        if (hostContext != null) {
            var str = StringCodec.decodeString("", "")
            if (event != 1) {
                if (event != 2) {
                    if (event != 3) {
                        if (event == 4) {
                            str =
                                StringCodec.decodeString("", "")
                        }
                    } else {
                        str =
                            StringCodec.decodeString("", "")
                    }
                } else {
                    str = StringCodec.decodeString("", "")
                }
            } else {
                str = StringCodec.decodeString("", "")
            }
            TrackingHelper.logInternal(hostContext,
                StringCodec.decodeString(
                    "",
                    ""
                ),
                StringCodec.decodeString(
                    "",
                    ""
                ), StringCodec.decodeString(
                    "",
                    ""
                )
            )
            TrackingHelper.logInternal(hostContext,
                StringCodec.decodeString(
                    "",
                    ""
                ),
                StringCodec.decodeString(
                    "",
                    ""
                ), str
            )
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringCodec.decodeString("", "")
        @JvmField
        val mediaPermissions: Array<String> = arrayOf<String>(
            StringCodec.decodeString(
                "",
                ""
            ),
            StringCodec.decodeString(
                "",
                ""
            )
        )
        @JvmField
        val legacyMediaPermissions: Array<String> = arrayOf<String>(
            StringCodec.decodeString(
                "",
                ""
            )
        )
        @JvmField
        val storagePermissions: Array<String> = arrayOf<String>(
            StringCodec.decodeString(
                "",
                ""
            ),
            StringCodec.decodeString(
                "",
                ""
            )
        )

        @JvmStatic
        fun getViewScreenBounds(view: View?): Rect? {
            if (view == null) {
                return null
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left: Int = location[0]
            val top: Int = location[1]
            return Rect(
                left, top, left + view.getWidth(),
                location[1] + view.getHeight()
            )
        }
    }

    /** The highlight's state: 1 shown (DeferredActionRunnable kind 4), else not. */
    fun setDisplayState(state: Int) {
        isOverlayShown = state == 1
    }
}
