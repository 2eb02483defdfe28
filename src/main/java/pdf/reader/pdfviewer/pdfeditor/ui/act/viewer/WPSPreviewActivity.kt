package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.ui3.BaseActivity
import app.index.TileIndex
import com.google.android.spw.fc.doc.DOCXReader
import com.google.android.spw.fc.doc.TXTKit
import com.google.android.spw.fc.rtf.RTFReader
import com.google.android.spw.system.ControlContext
import com.google.android.spw.system.TextLoader
import com.google.android.spw.system.beans.pagelist.APageListView
import com.google.android.spw.wp.control.Word
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter
import preview.callbacks.EditorActionHandler
import preview.callbacks.PageProgressUpdater
import preview.callbacks.ScrollHandleRefresh
import preview.callbacks.ViewRefreshRunnable
import java.io.File
import java.util.Locale

/**
 * The office viewer screen: reads the file it is handed (EXTRA_PATH, or the data of a VIEW intent)
 * into the office engine's document model off the main thread and shows its pages.
 */
open class WPSPreviewActivity : BaseActivity(), ControlContext.Frame, app.dialog2.WpsMoreMenuDialog.SaveListener {

    var path: String? = null
    var control: ControlContext? = null
    var word: Word? = null
    var destroyed = false
    /** The page scroll handle over the page list; set once the pages are shown. */
    @JvmField
    var scrollHandle: WPSViewerScrollHandleInter? = null
    /** The engine's page list (the page view's) that shows the laid-out pages. */
    @JvmField
    var pageListView: APageListView? = null
    /** The page indicator's page and page-count texts, written by the scroll handle's page-changed callback (PageProgressUpdater). */
    @JvmField
    var currentPageText: TextView? = null
    @JvmField
    var pageCountText: TextView? = null
    /** The indicator row holding the two texts; shown above the document. */
    var pageIndicator: LinearLayout? = null
    /** The search box above the indicator: its IME search action runs [startSearch] (EditorActionHandler kind 0). */
    var searchInput: EditText? = null

    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (destroyed) return
            when (msg.what) {
                TextLoader.MSG_DONE -> showDocument(msg.obj as TileIndex)
                ControlContext.MSG_ERROR -> onOpenError(msg.obj as Throwable)
                // a locked document's password is asked for; a wrong one is told (ActionTask kind 4)
                ControlContext.MSG_PASSWORD -> if (msg.arg1 == 1) app.ui.tasks.ActionTask(this@WPSPreviewActivity, 4).run() else showPasswordInput(false)
                // the engine's pictures were decoded off the main thread (ImageRenderer's RefreshTask kind 0): the page items draw again
                ControlContext.MSG_ACTION -> if (msg.arg1 == -268435456) word?.printWord?.pageList?.let { list -> for (i in 0 until list.childCount) list.getChildAt(i).invalidate() }
            }
        }
    }

    /** The content is built in code once the document is read (showDocument). */
    override fun getLayoutResId(): Int = 0

    /** Reads the file it is handed (EXTRA_PATH, or the data of a VIEW intent) on the engine's reader thread. */
    override fun initData() {
        val filePath = intent.getStringExtra(EXTRA_PATH) ?: pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler.readFiles(this, intent).firstOrNull()?.path
        if (filePath == null || !File(filePath).isFile) {
            finish()
            return
        }
        path = filePath
        title = File(filePath).name
        control = ControlContext(this, handler)
        password = intent.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PASSWORD)
        control?.handedPassword = password
        renderConfig = preview.callbacks.PreviewHandler(this)
        app.callbacks3.ActivityCheckAction(this, 1).invoke()
    }

    /** The page indicator ("page / count") and the search box, shown above the document once it is read. */
    override fun initViews() {
        val indicator = LinearLayout(this)
        indicator.gravity = Gravity.CENTER
        val page = TextView(this)
        val count = TextView(this)
        val separator = TextView(this)
        separator.text = " / "
        indicator.addView(page)
        indicator.addView(separator)
        indicator.addView(count)
        // a tap on the page number asks for a page to go to (ViewerCallbacks takes the page typed)
        indicator.setOnClickListener { app.dialog2.PageEventHelper(this, pageListView?.pageCount ?: return@setOnClickListener).apply { listener = preview.callbacks.ViewerCallbacks(this@WPSPreviewActivity) }.show() }
        currentPageText = page
        pageCountText = count
        pageIndicator = indicator
        val search = EditText(this)
        search.setSingleLine(true)
        search.imeOptions = EditorInfo.IME_ACTION_SEARCH
        search.setCompoundDrawablesWithIntrinsicBounds(pdf.reader.pdfviewer.pdfeditor.R.drawable.ic_icon_index_search, 0, 0, 0)
        search.setOnEditorActionListener(EditorActionHandler(this, 0))
        searchInput = search
        joinSearchWatcher(search)
    }

    override fun getActivity(): Activity = this

    /** The document is read and shown, and the screen is still up. */
    fun isViewerReady(): Boolean = word != null && isAlive() && !destroyed

    /**
     * Shows the document's pages: the document view (Word) lays them out through its page view
     * (PrintWord), whose page list the scroll handle reports the page shown of.
     */
    open fun showDocument(document: TileIndex) {
        passwordDialog?.dismiss()
        val view = Word(this, document)
        word = view
        control?.setView(view)
        val list = view.printWord.pageList
        pageListView = list
        val handle = WPSViewerScrollHandleInter(this)
        handle.setOnPageChanged(PageProgressUpdater(this))
        // the pages slid by the handle show the panel, the handle let go hides it (ClickDispatcher kind 1, as PreviewHandler sets it)
        handle.setOnSliderShown(app.callbacks3.ClickDispatcher(this, 1))
        handle.addView(view)
        handle.setListView(list)
        scrollHandle = handle
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(searchRow ?: searchInput, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(pageIndicator, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(handle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // scrolled, or laid out anew (more pages, a turn of the screen): the page shown is reported again
        list.setOnScrollChangeListener { v, _, _, _, _ -> v.post(ViewRefreshRunnable(this, 0)) }
        list.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> v.post(ViewRefreshRunnable(this, 0)) }
        contentView = list
        view.layoutPages()
        list.post(ScrollHandleRefresh(this, false))
        // shown: the content fades in, the open event is counted once, the delay after showing starts, the top bar is measured
        list.post(app.callbacks3.ActivityRunnable3(this, 1))
        list.post(app.callbacks3.DeferredTask2(this, 1))
        list.post(app.callbacks3.DeferredTask3(this, 1))
        searchRow?.let { it.post(preview.callbacks.PreviewTask(0, this, it)) }
        // the engine host's load-finished step: the open events, the reading-time counter (PreviewHandler)
        renderConfig?.onLoadFinished()
    }

    /** Back on the screen: the page list is handed to the scroll handle again and the page re-reported. */
    override fun onResume() {
        super.onResume()
        window.decorView.post(ViewRefreshRunnable(this, 1))
    }

    /** Hands the page list's page shown, counted from 1, and its number of pages to the scroll handle. */
    fun refreshPageInfo() {
        if (scrollHandle == null) return
        applyPageList(this, pageListView ?: return)
    }

    /**
     * The search box's query (preview.callbacks.EditorActionHandler kind 0): the page view shows the
     * page where the query's first match in the document's text starts, ignoring case.
     */
    fun startSearch(query: String) {
        val view = word ?: return
        val at = view.text.indexOf(query, ignoreCase = true)
        if (at < 0) return
        val printWord = view.printWord
        view.find.pageIndex = printWord.findPageIndex(at.toLong())
        printWord.jumpToPage(view.find.pageIndex)
        refreshPageInfo()
    }

    /** The file could not be read: say so and leave the screen. */
    fun onOpenError(error: Throwable) {
        Toast.makeText(this, getString(pdf.reader.pdfviewer.pdfeditor.R.string.office_open_failed), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onDestroy() {
        destroyed = true
        control?.providePassword("") // a read still waiting for a password ends with the screen
        word?.controlHost?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PATH = "path"

        /** Hands the page list's page count and current page number to the screen's scroll handle. */
        @JvmStatic
        fun applyPageList(activity: WPSPreviewActivity, pageListView: APageListView) {
            val handle = activity.scrollHandle ?: return
            handle.setPageCount(pageListView.pageCount)
            handle.setCurrentPage(pageListView.currentPageNumber)
        }

        /**
         * The page list was laid out anew (or just handed to the scroll handle): a page list hands
         * its page count and current page to the handle again; any other content view has none.
         */
        @JvmStatic
        fun adjustListLayout(activity: WPSPreviewActivity, listView: android.view.View) {
            if (listView is APageListView) applyPageList(activity, listView)
        }

        /**
         * Reads the screen's file into the office engine's document model off the main thread
         * (the screen's handler shows it when read), by its extension.
         */
        @JvmStatic
        fun loadDocument(activity: WPSPreviewActivity) {
            val filePath = activity.path ?: return
            val context = activity.control ?: return
            val handler = activity.handler
            when (File(filePath).extension.lowercase(Locale.ROOT)) {
                "txt" -> TXTKit.instance().readText(context, handler, filePath)
                "docx" -> TextLoader(context, handler, DOCXReader(context, filePath)).start()
                "rtf" -> TextLoader(context, handler, RTFReader(context, filePath)).start()
                else -> activity.onOpenError(UnsupportedOperationException(filePath))
            }
        }

        /** The event category of the office viewer's events (the code's word is hidden: worded here). */
        const val EVENT_CATEGORY = "office_viewer"

        /** A log line's tag: the screen's name before message. */
        @JvmStatic
        fun buildLogTag(activity: WPSPreviewActivity, message: String): String = activity.javaClass.simpleName + " " + message

        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, WPSPreviewActivity::class.java).putExtra(EXTRA_PATH, path))
        }

        /** Asks for write access to the storage holding [path]; [action] names the step that waits for it. */
        @JvmStatic
        fun requestDocumentAccess(activity: WPSPreviewActivity, path: String, action: app.cache.ActionType) =
            androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), action.ordinal)

        /** Moves a bar by [offset] pixels up or down from its place (ToolbarSlideListener). */
        @JvmStatic
        fun applyOffset(offset: Int, view: android.view.View?) {
            view?.translationY = offset.toFloat()
        }

        /** Asks for write access to the storage holding path; action names the step that waits for it (SaveFileDismissListener). */
        @JvmStatic
        fun requestFileAccess(activity: WPSPreviewActivity, path: String, action: app.cache.ActionType) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), action.ordinal)
        }
    }

    /** Whether the page list runs left to right (ZoomAdjustRunnable fits a page's width then, else the whole page). */
    fun isHorizontalMode(): Boolean = pageListView?.isHorizontal() == true
    /** Set once a chosen zoom was applied to the page list (ZoomAdjustRunnable). */
    @JvmField var zoomApplied = false
    /** The kind of document shown: the viewer opens Word-like text (txt, docx, rtf). */
    @JvmField var fileMode: app.pdf.loader.FileMode = app.pdf.loader.FileMode.WORD
    /** The tips mode last shown: a tip is shown once per mode (DeferredActionRunnable kind 1). */
    @JvmField var lastMode = 0
    /** The bar at the foot of the screen that tips are shown above; this screen has none. */
    @JvmField var bottomBar: android.view.View? = null
    /** Applies the viewer's switches (AppConfig) to the screen; it keeps none of its own. */
    fun applyConfig() {}
    /** Hides a tip shown; this screen shows tips only as toasts, which go by themselves. */
    fun hideTips() {}
    /** How far the screen's content ends above the window's bottom (tips are placed above it). */
    fun getBottomOffset(): Int = 0
    /** The guide bubble over the tools and the view it points at, while it shows (LayoutListener kind 0 keeps it placed). */
    @JvmField var guideView: android.view.View? = null
    @JvmField var guideAnchor: android.view.View? = null
    /** The bar being slid in or out, drawn on its own layer meanwhile (PreviewAnimatorListener); set while the slide runs. */
    @JvmField var animatedView: android.view.View? = null
    @JvmField var isAnimating = false
    /** The bars and the content a bar slide moves (ToolbarSlideListener). */
    @JvmField var topBar: android.view.View? = null
    @JvmField var topBarShadow: android.view.View? = null
    @JvmField var contentView: android.view.View? = null
    /** The content keeps [offset] pixels free at its bottom for the bottom bar. */
    fun updateBottomOffset(offset: Int) {
        contentView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, offset) }
    }
    /** The delete waiting for access to the file's storage, and its "delete permanently" choice (DialogResultCallback). */
    @JvmField var pendingFile: app.pdffiles.FileItem? = null
    @JvmField var pendingOption = false
    /** Deletes the file shown ("delete permanently" checked) and leaves the screen. */
    fun deleteDocument(item: app.pdffiles.FileItem, checked: Boolean) {
        if (checked && File(item.path).delete()) finish()
    }
    /** The bars' sizes the window gives (ViewInsetsListener kind 0), and whether the screen shows full screen. */
    @JvmField var statusBarHeight = 0
    @JvmField var navigationBarHeight = 0
    @JvmField var isFullScreen = false
    /** The content's row, padded clear of a side navigation bar. */
    @JvmField var contentContainer: android.view.View? = null
    /** Spaces as tall as the status and navigation bars, shown (showBarSpaces) unless kept as they are (keepBarSpaces). */
    @JvmField var keepBarSpaces = false
    @JvmField var showBarSpaces = true
    @JvmField var statusBarSpace: android.view.View? = null
    @JvmField var navigationBarSpace: android.view.View? = null

    /** The viewer's banner view: shown once its ad is on screen (ReaderCallbacks kind 1). */
    @JvmField
    var adView: android.view.View? = null
    /** The file the "can't open" dialog names as its source (PreviewFileCallback). */
    fun getDialogHost(): String? = path
    /** Set once the FAQ screen was opened from this screen (PreviewFileCallback). */
    @JvmField var openedFaq = false

    /** The document's open event was counted (DeferredTask2 kind 1 counts it once). */
    @JvmField
    var eventTracked = false

    /** The document is shown (ActivityRunnable3 kind 1 sets it as the content fades in). */
    @JvmField var isLoaded = false
    /** The file's info dialog was opened from the menu (ClickDispatcher2 kind 3). */
    @JvmField
    var fileInfoOpened = false
    /** The rename dialog, made on first use and kept (the more menu's rename: ClickActionListener kind 6). */
    @JvmField var renameDialog: app.dialog2.RenameFileDialog? = null
    /** The file on show, as the more menu's steps read it. */
    val filePath: String? get() = path
    /** A view laid over the pages (preview.callbacks.ClickHandler's other kind hides it); the screen has none yet. */
    @JvmField var overlayView: android.view.View? = null
    /** The height measured of a bar (PreviewTask kind 0 posts the measure once it is laid out). */
    @JvmField var viewHeight = 0
    fun measureHeight(view: android.view.View): Int = view.height

    /** The rename that waits for storage access: the file's record, the file and its new name (SaveFileDismissListener). */
    @JvmField var pendingRenameItem: app.pdffiles.FileItem? = null
    @JvmField var pendingRenameFile: File? = null
    @JvmField var pendingRenameName: String? = null

    /** Renames the file on show to newName, keeping its extension; its record and the screen take the new path. */
    fun renameFile(item: app.pdffiles.FileItem, file: File, newName: String) {
        renameDialog?.dismiss()
        val to = File(file.parent, newName + file.name.substring(file.name.lastIndexOf('.').coerceAtLeast(0)).takeIf { file.name.contains('.') }.orEmpty())
        if (to.path == file.path) return
        if (to.exists() || !file.renameTo(to)) {
            app.support.ToastUtil.showToast(this, 0, getString(pdf.reader.pdfviewer.pdfeditor.R.string.rename_failed))
            return
        }
        item.path = to.path
        item.name = to.name
        path = to.path
        app.filewatch.FileScanner.instance.notifyChanged()
    }

    /** Storage access granted for the rename kept waiting: the rename goes on. */
    override fun handleActivityResult(result: androidx.activity.result.ActivityResult, type: app.cache.ActionType) {
        super.handleActivityResult(result, type)
        val item = pendingRenameItem ?: return
        if (type == app.cache.ActionType.RENAME && result.resultCode == RESULT_OK) renameFile(item, pendingRenameFile ?: return, pendingRenameName ?: return)
    }

    /** Set while a more-menu step runs; the share step clears it (ActionClickListener2 kind 8). */
    @JvmField var busy = false

    fun setBusy(value: Boolean) {
        busy = value
    }

    /** The file on show: the scanner's record of it, or one made from its path. */
    val currentFile: app.pdffiles.FileItem?
        get() = path?.let { p -> app.filewatch.FileScanner.instance.findByPath(p) ?: app.pdffiles.FileItem().also { it.path = p; it.name = java.io.File(p).name } }

    /** The tools panel under the pages (none is put up yet): shown or hidden as app.ui.handler.MultiCallback.setPanelVisible
     *  saves the choice, under a key per kind of document. */
    @JvmField var panelView: android.view.View? = null
    fun getPanelKey(): String = fileMode.name
    fun showPanel(animate: Boolean) = updatePanel(true)
    fun hidePanel(animate: Boolean) = updatePanel(false)
    /** Whether the panel shows, and whether it is moving (app.tasks.ViewActionRunnable kind 3 toggles it only at rest). */
    @JvmField var panelShown = false
    @JvmField var panelAnimating = false
    fun updatePanel(show: Boolean) {
        panelShown = show
        panelView?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }
    /** The screen that opened this one, as its events name it (the opener's source extra). */
    fun getEventSource(): String? = intent.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_SOURCE)
    /** The document is being read (true) or is shown (false). */
    fun updateLoadingState(loading: Boolean) { isLoaded = !loading }

    /** Shown while the file is read (hidden when office to PDF starts saving); with a locked document's password popup (ActionTask kind 4: a wrong password is told, or the password asked for). */
    @JvmField var loadingView: lib.zj.view.PdfLoadingView? = null
    @JvmField var passwordDialog: app.dialog2.PasswordInputPopup? = null

    fun showPasswordInput(retry: Boolean) {
        val dialog = passwordDialog ?: app.dialog2.PasswordInputPopup(this).also {
            passwordDialog = it
            it.dialogCallback = app.callbacks3.MultiActionCallback(1, it, this)
        }
        if (!dialog.isShowing) dialog.show()
        if (retry) dialog.onWrongPassword()
    }

    /** The reflow tip (PreviewHandler inflates it); its "no" button (callbacks3.ActionClickListener kind 2) closes it. */
    @JvmField var reflowTipView: android.view.View? = null
    fun onTitleClick() { reflowTipView?.visibility = android.view.View.GONE }
    /** The engine's viewer of the shown document with its page navigator (ClickHandler kind 4 reflows through it; nothing in the tree sets it). */
    @JvmField var viewerHolder: ViewerHolder? = null

    class ViewerHolder(@JvmField val viewer: Viewer?)

    class Viewer(@JvmField val navigator: com.google.android.spw.system.Navigator?) { fun getNavigator() = navigator }

    /** Runs the document's reflow steps one at a time (ClickHandler kind 4). */
    @JvmField val actionGate = app.reflow.ActionGate()

    // Members the search box's watcher calls (preview.callbacks.SearchTextWatcher).
    /** The search box with its end icon (searchClearButton: the clear icon while a word is typed, else the search icon). */
    @JvmField var searchRow: LinearLayout? = null
    @JvmField var searchClearButton: android.widget.ImageView? = null
    /** The engine's host (preview.callbacks.PreviewHandler) with its control (config) once the engine has the document. */
    @JvmField var renderConfig: app.theme2.RenderConfig? = null
    /** The search's previous/next arrows and its results, shown while a search has results; none yet on this screen. */
    @JvmField var searchNavigation: android.view.View? = null
    @JvmField var searchResults: android.view.View? = null

    fun showSearchNavigation(show: Boolean) {
        searchNavigation?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun showSearchResults(show: Boolean) {
        searchResults?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun joinSearchWatcher(search: EditText) {
        val row = LinearLayout(this)
        row.addView(search, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val clear = android.widget.ImageView(this)
        clear.setImageResource(pdf.reader.pdfviewer.pdfeditor.R.drawable.ic_icon_index_search)
        // the clear icon empties the box (PdfActionClickListener kind 3); a tap on the bar puts the caret in it (PdfOptionClickListener kind 3)
        clear.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 3))
        row.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 3))
        row.addView(clear)
        // the file's details (ClickDispatcher2 kind 3) and the more menu (WpsMoreMenuDialog)
        val details = TextView(this)
        details.setText(pdf.reader.pdfviewer.pdfeditor.R.string.wps_details)
        details.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 3))
        row.addView(details)
        val more = TextView(this)
        more.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_more)
        more.setOnClickListener { app.dialog2.WpsMoreMenuDialog(this, currentFile ?: return@setOnClickListener, preview.callbacks.DataHolder(this, 4)).also { it.listener = this }.show() }
        row.addView(more)
        searchRow = row
        searchClearButton = clear
        search.addTextChangedListener(preview.callbacks.SearchTextWatcher(this))
    }

    // Members the rename and load prompts' reset steps call (preview.callbacks.DialogResetAction).
    /** The rename waiting for storage access: its path and target name, and whether it waits. */
    @JvmField var pendingRenamePath: String? = null
    @JvmField var pendingRenameTarget: String? = null
    @JvmField var renamePending = false
    /** The office-to-PDF loader while it runs, and whether a load runs. */
    @JvmField var pdfLoader: app.pdf.loader.PdfLoader? = null
    @JvmField var loading = false
    /** The panel and page handle stay as they are while set (StateRunnable kind 0, ClickDispatcher kind 1 show them only when clear). */
    @JvmField var handleLocked = false

    /** Draws the pages with inverted colours, or not (the view settings' inverted switch: MultiActionCallback). */
    fun applyInvertMode(inverted: Boolean) {
        app.theme2.RenderConfig.nightMode = inverted
        word?.refresh()
    }

    /** The delay after the document showed has passed (DeferredTask3 kind 1). */
    @JvmField var delayElapsed = false
    /** The more menu's save row (ViewActionListener kind 14): the file goes to office to PDF. */
    override fun showSaveDialog() {
        pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity.start(this, currentFile ?: return, password, false)
    }
    /** The search box under the name its clear button (PdfActionClickListener kind 3) reads. */
    val inputEditText: EditText? get() = searchInput
    /** A toolbar item tapped (PdfOptionClickListener kind 3): the search item puts the caret in the search box. */
    fun onToolbarItemClick(v: android.view.View) { searchInput?.requestFocus() }
    /** The toasts' offset from the bottom (the reflow callbacks' notices): 0, the toast's default place, as this screen has no bottom bar. */
    fun getToastAnchor(): Int = 0

    // Members the picked-document step calls (preview.callbacks.DocumentPickHandler).
    /** The file's details dialog while it is open. */
    @JvmField var detailDialog: app.dialog2.PdfDetailDialog? = null

    /** Opens the picked file as the lists open a file (DocumentOpener); fromPicker is not read here. */
    fun openDocument(item: app.pdffiles.FileItem, fromPicker: Boolean) {
        app.pdf.actions.DocumentOpener.open(this, item.path, item, 0, javaClass.simpleName)
    }

    /** Whether the file shown can be read (the open check app.ads.PdfPreviewCallbacks runs). */
    fun canOpenFile(): Boolean = path?.let { File(it).canRead() } ?: false
    // Members the first commit's office callbacks call (app.callbacks3.MainThreadRunnable kind 3, UiCallbackAdapter).
    /** The listener following the content's layout, and the page ratio it last applied (MainThreadRunnable kind 3 drops both). */
    @JvmField var layoutListener: preview.callbacks.LayoutChangeListener? = null
    @JvmField var lastRatio = -1f

    /** The view settings' reflow switch (UiCallbackAdapter): the pages are laid out again for the choice. */
    fun onSwitchChanged(reflow: Boolean) {
        word?.refresh()
    }
    // Members the engine host's steps (preview.callbacks.PreviewHandler) call.
    /** The document was shown, and its open events were sent (the open, and the one of a file handed in from outside). */
    @JvmField var documentLoaded = false
    @JvmField var openLogged = false
    @JvmField var externalOpenLogged = false
    /** Reading time: when reading started, the time paused, and the time read, counted every 30 s while not stopped. */
    @JvmField var startReadTime = 0L
    @JvmField var pausedTime = 0L
    @JvmField var readTime = 0L
    @JvmField var readTimerStopped = false
    @JvmField val readTimer: Runnable = object : Runnable {
        override fun run() {
            readTime = System.currentTimeMillis() - startReadTime - pausedTime
            if (!readTimerStopped && !destroyed) handler.postDelayed(this, 30_000L)
        }
    }
    /** The app that handed the file in (a VIEW intent's referrer), else null. */
    val externalSource: String? get() = if (intent.action == Intent.ACTION_VIEW) referrer?.host else null
    fun getSourceLabel(): String = externalSource.orEmpty()
    /** The password prompt, under the name the engine host reads. */
    val passwordPopup: app.dialog2.PasswordInputPopup? get() = passwordDialog
    /** The search box, under the name the engine host's search reads. */
    val searchEditText: EditText? get() = searchInput
    /** Every page is laid out (the page list's load listener says so). */
    @JvmField var allPagesLoaded = false
    fun refreshUi() = refreshPageInfo()
    /** The page list here runs top to bottom, page after page: single-page mode is the horizontal one, which it has not. */
    fun isSinglePageMode(): Boolean = isHorizontalMode()
    fun applySinglePageMode(animate: Boolean) = applyContinuousMode(animate)
    fun applyContinuousMode(animate: Boolean) { pageListView?.refresh() }
    /** The view mode saved per kind of document (1: inverted colours). */
    fun getViewModeKey(): String = "view_mode_" + fileMode.name
    fun applyViewMode(inverted: Boolean) = applyInvertMode(inverted)
    /** Reflow mode, as the reflow tip's keep button or the stored answer sets it. */
    @JvmField var reflowMode = false
    fun setReflowMode(on: Boolean) { reflowMode = on }
    /** The stub the reflow tip is inflated from; this screen puts none up. */
    @JvmField var reflowTipStub: android.view.ViewStub? = null
    /** The banner: its observer once made, whether the user is ad-free, whether a banner is shown, and its slot (none here). */
    @JvmField var bannerObserver: ads.banner.BannerLifecycleObserver? = null
    @JvmField var adFree = false
    @JvmField var showBanner = false
    @JvmField var bannerContainer: ViewGroup? = null
    // Members the password prompt's steps call (app.callbacks3.MultiActionCallback).
    /** The password typed for a locked document. */
    @JvmField var password: String? = null
    /** The engine's control reading the document: its viewer takes a locked document's password. */
    val documentLoader: ControlContext? get() = control
    /** A cancelled password prompt leaves the screen while no document is shown yet. */
    fun shouldFinishOnCancel(): Boolean = word == null
}
