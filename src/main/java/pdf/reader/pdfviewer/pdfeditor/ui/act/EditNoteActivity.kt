package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.callbacks3.CheckShowDraftContinuation
import app.dialog2.EditNoteRestoreDialog
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks3.ColorBarClickListener
import app.callbacks3.EditNoteButtonListener
import app.callbacks3.EditNoteTintListener
import app.callbacks3.EditNoteToggleListener
import app.selection.ColorBarAdapter
import app.binding.ActivityEditNoteBinding
import app.callbacks3.EditNoteFocusListener
import app.callbacks3.EditNoteClickListener
import app.callbacks3.EditNoteSizeCallback
import app.callbacks3.EditNoteDelayedTask
import app.callbacks3.EditNoteTextChangeHandler
import app.callbacks3.EditNoteTextChangeHandler2
import app.callbacks3.EditNoteRangeListener
import app.callbacks3.EditNoteSelectionHandler
import app.callbacks3.EditNoteSelectionHandler2
import app.callbacks3.EditNoteBackHandler
import app.callbacks3.EditNoteBackFallbackHandler
import app.callbacks3.EmptyScrollListener
import app.callbacks3.TextChangeHandler
import androidx.core.widget.doAfterTextChanged
import app.callbacks3.EditTextCallback
import app.callbacks3.TaggedClickListener
import app.callbacks3.ToggleClickListener
import app.callbacks3.ViewClickHandler
import app.font.FontSizes
import app.font.TextActionModeController
import app.textedit.EditTextWatcher
import app.textedit.copyEditable
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import text.history.EditHistory
import text.history.TextChangeCommand
import text.history.TextSnapshot
import textedit.listeners.EditTextChangeListener
import textedit.listeners.TextEditDelegate

/**
 * The note editor: a title and a rich-text body, format buttons that style the selection, and an
 * edit history that undo and redo walk through.
 */
class EditNoteActivity : app.pdf.actions.BasePdfActivity() {

    lateinit var binding: ActivityEditNoteBinding

    @JvmField
    val editHistory = EditHistory()

    @JvmField
    var selectionStart = 0

    @JvmField
    var selectionEnd = 0

    /** Style of the text at the cursor, shown by the format buttons. */
    @JvmField
    val textStyle = FontSizes.TextStyle()

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val selectionRunnable = Runnable { EditNoteDelayedTask(this, 1).invoke() }

    /** The first edit's event: off, or already logged (EditNoteDelayedTask kind 0). */
    @JvmField
    var editEventDisabled = false

    @JvmField
    var editEventLogged = false

    @JvmField
    var pendingEditable: Editable? = null

    @JvmField
    var pendingStart = 0

    @JvmField
    var pendingCount = 0

    /** The undo and redo clicks are logged once per screen. */
    @JvmField
    var undoClickLogged = false

    @JvmField
    var redoClickLogged = false

    /** Selection menus of the title and the body editor. */
    @JvmField
    var primaryMenu: TextActionModeController? = null

    @JvmField
    var secondaryMenu: TextActionModeController? = null

    /** A selection is being put back in an editor; cursor moves meanwhile are not recorded. */
    @JvmField
    var selectionRestorePending = false

    /** The bold click and the bold tool use are logged once per screen. */
    @JvmField
    var boldClickLogged = false

    @JvmField
    var boldToolLogged = false

    /** The italic click and the italic tool use are logged once per screen. */
    @JvmField
    var italicClickLogged = false

    @JvmField
    var italicToolLogged = false

    /** The underline click and the underline tool use are logged once per screen. */
    @JvmField
    var flagTrackedE = false

    @JvmField
    var flagTrackedF = false

    /** The strikethrough click and the strikethrough tool use are logged once per screen. */
    @JvmField
    var flagTrackedC = false

    @JvmField
    var flagTrackedD = false

    /** While set, focusing the body leaves the panels as they are. */
    @JvmField
    var editingLocked = false

    /** Hides the format panel once the keyboard has come up (landscape). */
    @JvmField
    val panelRunnable = Runnable { if (isAlive()) setFormatPanelVisible(false) }

    /** The colour tool's click, its use and the first picked colour are logged once per screen. */
    @JvmField
    var colorClickLogged = false

    @JvmField
    var colorToolLogged = false

    @JvmField
    var tintApplied = false

    /** The colour bar's swatches (ColorBarClickListener opens the bar, EditNoteTintListener hears a pick). */
    @JvmField
    var colorBarAdapter: ColorBarAdapter? = null

    /**
     * The format panel once the format button has opened it (`callbacks3.FormatPanelClickListener`
     * sets it to the binding's panel); the focus listener shows the cursor's style on it.
     */
    @JvmField
    var formatPanelView: FormatPanelView? = null

    /**
     * A style kept for an empty body, which `EditNoteFocusListener` takes when the body holds no text
     * (nothing in the tree sets it, so an empty body gets the default style).
     */
    @JvmField
    var savedStyleReflector: FontSizes.TextStyle? = null

    /** Colour of text with no colour span: the default `SpanUtils.charStyleAt` gives such text. */
    val defaultTextColor: Int
        get() = app.callbacks3.ResourceSupplier(0).invoke() as Int

    /** The font-size tool's click, its use and each size's first pick are logged once per screen (`FormatPanelListener`). */
    @JvmField
    var sizeClickLogged = false

    @JvmField
    var sizeChangeLogged = false

    @JvmField
    var size0Logged = false

    @JvmField
    var size1Logged = false

    @JvmField
    var size2Logged = false

    @JvmField
    var size3Logged = false

    /** Where the editor was opened from. */
    @JvmField
    var source: String? = null

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View {
        binding = ActivityEditNoteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        source = intent.getStringExtra(EXTRA_SOURCE)
    }

    override fun getDocumentSource(): String = source ?: ""

    override fun getToolbarContainer(): android.view.ViewGroup = binding.root

    override fun getListType(): app.cache.ListMode = app.cache.ListMode.NORMAL

    override fun getOrderKey(): String = getDocumentSource()

    override fun initViews() {
        for (edit in arrayOf(binding.titleEdit, binding.contentEdit)) {
            edit.attachWatcher(
                EditTextWatcher(
                    edit,
                    EditTextChangeListener(edit),
                    TextEditDelegate(edit),
                    EditTextCallback(edit, 2),
                    historyApply(edit),
                    editHistory,
                )
            )
        }
        primaryMenu = TextActionModeController(binding.titleEdit)
        secondaryMenu = TextActionModeController(binding.contentEdit)
        binding.titleEdit.customSelectionActionModeCallback = primaryMenu!!.callback
        binding.contentEdit.customSelectionActionModeCallback = secondaryMenu!!.callback
        binding.undoButton.setOnClickListener(ViewClickHandler(this, 0))
        binding.redoButton.setOnClickListener(TaggedClickListener(this, 0))
        // Each editor hears its selection as a range (kept, the toolbar refreshed once it settles) and as a
        // cursor (the style there shown, the menu back); the title's pair reads no style, the title having none.
        val titleRange = EditNoteRangeListener(this)
        val titleCursor = EditNoteSelectionHandler(this)
        binding.titleEdit.selectionChangeListener = { start, end -> titleRange.invoke(start, end); titleCursor.invoke(start, end) }
        val bodyRange = EditNoteSizeCallback(this)
        val bodyCursor = EditNoteSelectionHandler2(this)
        binding.contentEdit.selectionChangeListener = { start, end -> bodyRange.invoke(start, end); bodyCursor.invoke(start as Int, end as Int) }
        binding.titleEdit.textChangeCallback = EditNoteTextChangeHandler2(this)
        binding.contentEdit.textChangeCallback = TextChangeHandler(this)
        binding.titleEdit.backPressHandler = EditNoteBackHandler(this)
        binding.contentEdit.backPressHandler = EditNoteBackFallbackHandler(this)
        binding.contentEdit.setOnScrollChangeListener(EmptyScrollListener())
        binding.contentEdit.doAfterTextChanged { EditNoteDelayedTask(this, 0).invoke() }
        binding.contentEdit.doAfterTextChanged { app.action.ActionHandler(this, 1).invoke(it) }
        // Undo and redo are enabled while their lists hold a step; the draft's restore, once done, sets the buttons.
        editHistory.undoState.observe(this) { app.callbacks3.TaggedCallbackFunction(this, 0).invoke(it) }
        editHistory.redoState.observe(this) { app.notes.DbQueryFunction(this, 2).invoke(it) }
        loadingState.observe(this) { EditTextCallback(this, 0).invoke(it) }
        // Done ends the editing: the editor gives up the focus and the keyboard (ActivityCheckAction kind 0).
        binding.root.findViewById<View>(pdf.reader.pdfviewer.pdfeditor.R.id.note_done).setOnClickListener { app.callbacks3.ActivityCheckAction(this, 0).invoke() }
        binding.boldButton.setOnClickListener(EditNoteClickListener(this, 0))
        binding.italicButton.setOnClickListener(ToggleClickListener(this, 0))
        binding.underlineButton.setOnClickListener(EditNoteButtonListener(this, 0))
        binding.strikethroughButton.setOnClickListener(EditNoteToggleListener(this, 0))
        binding.contentEdit.setOnClickListener(EditNoteClickListener(this, 1))
        binding.contentEdit.onFocusChangeListener = EditNoteFocusListener(this)
        colorBarAdapter = ColorBarAdapter(this).apply {
            setColors(NOTE_COLORS)
            listener = EditNoteTintListener(this@EditNoteActivity)
        }
        binding.colorBarLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.colorBarLayout.adapter = colorBarAdapter
        binding.colorButton.setOnClickListener(ColorBarClickListener(this))
        toolbarBinding.formatButton.setOnClickListener(app.callbacks3.FormatPanelClickListener(this))
        binding.saveButton.setOnClickListener { app.callbacks3.ClickDispatcher(this, 0).invoke(it) }
        lifecycleScope.launch { CheckShowDraftContinuation(this@EditNoteActivity).run() }
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.root, app.callbacks3.PreviewInsetsListener(this))
        lifecycle.addObserver(ads.banner.BannerLifecycleObserver2(this, binding.adContainer, { !hideBanner && !shouldHideBanner() }, app.callbacks3.CallbackDispatcher2(this, 0)))
    }

    /** The body ends at the top of the view [anchorId] (the colour bar's top, or the editor bar). */
    fun alignContentTo(anchorId: Int) {
        val params = binding.contentEdit.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToTop = anchorId
        binding.contentEdit.layoutParams = params
    }

    /**
     * The step the edit history runs on a snapshot, as it is recorded and as it is put back: none here
     * (ActionFunction kind 1 puts a snapshot's text back into the editor).
     */
    fun historyApply(edit: CustomEditText): (Editable) -> Unit = { }

    /** The body is being edited. */
    fun isEditMode(): Boolean = binding.contentEdit.hasFocus()

    /** Nothing typed in the title or the body. */
    fun isUnchanged(): Boolean = binding.titleEdit.text.isNullOrEmpty() && binding.contentEdit.text.isNullOrEmpty()

    /**
     * Edits are taken while the screen is alive: the text callbacks that run the same step
     * (EditNoteTextChangeHandler, EditNoteTextChangeListener) gate it on the screen being alive.
     */
    fun isEditable(): Boolean = isAlive()

    /** A change in the body's text (the body's text callback, TextChangeHandler, hands it here): EditNoteTextChangeHandler's step. */
    fun onContentChanged(edit: CustomEditText, start: Int, before: Int, count: Int) {
        EditNoteTextChangeHandler(this).invoke(edit.text, start, before, count)
    }

    /** The body editor, where formatting applies. */
    fun getEditText(): CustomEditText = binding.contentEdit

    /** Runs a format [action] on the selection and records it as one step of the edit history. */
    fun applyFormatChange(action: () -> Any?) {
        val edit = getEditText()
        val before = TextSnapshot(edit.textClone, selectionStart, selectionEnd)
        action()
        val after = TextSnapshot(edit.textClone, selectionStart, selectionEnd)
        editHistory.push(TextChangeCommand(edit, before, after, historyApply(edit)))
    }

    /** Undo and redo are enabled while their stacks hold a step, save while the note has text. */
    fun updateEditState() {
        binding.undoButton.isEnabled = editHistory.undoStack.isNotEmpty()
        binding.redoButton.isEnabled = editHistory.redoStack.isNotEmpty()
        binding.saveButton.isEnabled = !isUnchanged()
    }

    /** A style change is about to be recorded: a text change still pending goes first. */
    fun recordStyleChange() {
        CustomEditText.runPendingUpdate(getEditText())
    }

    fun setToolSelected(tool: View, selected: Boolean) {
        tool.isSelected = selected
    }

    /** The screen keeps no popup windows of its own (the colour bar and size popups are not in the build). */
    fun dismissPopups() {
    }

    /** Format steps act at the cursor of the editor that took focus. */
    fun onEditorFocused(edit: CustomEditText) {
        selectionStart = edit.selectionStart
        selectionEnd = edit.selectionEnd
    }

    fun setFormatPanelVisible(visible: Boolean) {
        if (visible) binding.stylePanel.show() else binding.stylePanel.hide()
    }

    fun updateUi() = updateToolbar()

    fun updateToolbar() {
        binding.boldButton.isSelected = textStyle.bold
        binding.italicButton.isSelected = textStyle.italic
        binding.underlineButton.isSelected = textStyle.underline
        binding.strikethroughButton.isSelected = textStyle.strikethrough
    }

    override fun onResume() {
        super.onResume()
        handler.post(app.callbacks3.EditNoteSaveTask(this, true))
    }

    override fun onDestroy() {
        handler.removeCallbacks(selectionRunnable)
        handler.removeCallbacks(panelRunnable)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SOURCE = "source"

        /** The folder notes are saved in (ActivityValueSupplier kind 0; Documents when absent). */
        const val EXTRA_PATH = "path"

        /** The colour bar's text colours (the code's palette is not in the tree: chosen here). */
        @JvmField
        val NOTE_COLORS = intArrayOf(
            0xFF000000.toInt(), 0xFFFFFFFF.toInt(), 0xFFE53935.toInt(), 0xFFFB8C00.toInt(),
            0xFFFDD835.toInt(), 0xFF43A047.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt(),
        )

        /** The draft notice shows while a stored draft waits (pendingDraftNotice). */
        @JvmStatic
        fun updateDraftHint(activity: EditNoteActivity) {
            activity.binding.footerView.visibility = if (activity.pendingDraftNotice) View.VISIBLE else View.GONE
        }

        /** Opens the editor; with a launcher the caller hears when it closes. */
        @JvmStatic
        fun start(launcher: ActivityResultLauncher<Intent>?, context: Context, extras: Bundle?, source: String?) {
            val intent = Intent(context, EditNoteActivity::class.java)
            if (extras != null) intent.putExtras(extras)
            intent.putExtra(EXTRA_SOURCE, source)
            if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
        }

        /** Opens the editor on a folder: the note is saved into folderPath (FolderMenuListener's note item). */
        @JvmStatic
        fun open(launcher: ActivityResultLauncher<Intent>?, context: Context, folderPath: String?, source: String?) =
            start(launcher, context, Bundle().apply { putString(EXTRA_PATH, folderPath) }, source)
    }

    /** When set, the draft restore (CheckShowDraftContinuation) puts back the text pending in memory first; nothing in the tree sets it. */
    @JvmField
    var useCachedDraft = false

    @JvmField
    var restoreDialog: EditNoteRestoreDialog? = null

    @JvmField
    var pendingDraftNotice = false

    /** True while the draft restore runs; it clears it on every exit. */
    val loadingState = MutableLiveData(true)

    /** Cleared when the stored draft is put in the bin (ActionInvoker kind 0); nothing in the tree reads it. */
    @JvmField
    var keepButtons = true

    fun requestKeyboardFor(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    /** A new start: the edit history is emptied. */
    fun resetEditor() {
        editHistory.undoStack.clear()
        editHistory.redoStack.clear()
        editHistory.undoState.update(editHistory.undoStack)
        editHistory.redoState.update(editHistory.redoStack)
    }

    /** Ends editing of the body (the opposite of {@link #isEditMode}): it gives up the focus and the keyboard. */
    fun finishEditing() {
        binding.contentEdit.clearFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(binding.contentEdit.windowToken, 0)
        handler.post(app.callbacks3.EditNoteSaveTask(this, true))
    }

    /** The banner stays hidden on this screen while set (nothing in the tree sets it). */
    @JvmField
    var hideBanner = false

    @JvmField
    var bannerShown = false

    /** The banner gives way while the keyboard or the format panel takes the bottom of the screen. */
    fun shouldHideBanner(): Boolean = isEditMode() || binding.stylePanel.visibility == View.VISIBLE

    fun setBannerShown(shown: Boolean) {
        bannerShown = shown
    }

    // Members the note editor's callbacks call.

    /** The note as opened or last saved: its title and text (EditNoteLazyValue kind 0 reads the text's length). */
    @JvmField
    var noteItem: Note? = null

    class Note(@JvmField val title: String, @JvmField val content: String)

    /** The screen is shown and alive (TaskRunnable kind 0 brings the keyboard up only then). */
    fun isPageActive(): Boolean = isAlive() && !isPaused

    /** What covers the editor now: the format panel, a dialog; read-only and preview modes. */
    class EditorState {
        @JvmField var panelOpen = false
        @JvmField var dialogOpen = false
        @JvmField var isReadOnly = false
        @JvmField var isPreview = false
        /** A drawing is being made over the note (no drawing tool is in the tree: never set). */
        @JvmField var isDrawing = false
    }

    val editorState = EditorState()

    /** The body's cursor spans a range. */
    fun hasSelectionRange(): Boolean = selectionStart != selectionEnd

    /** Collapses the kept range to its start. */
    fun clearSelectionState() {
        selectionEnd = selectionStart
    }

    /** Shows [style] (the style at the cursor) on the format buttons. */
    fun applyStyleState(style: FontSizes.TextStyle) {
        if (style !== textStyle) {
            textStyle.bold = style.bold
            textStyle.italic = style.italic
            textStyle.underline = style.underline
            textStyle.strikethrough = style.strikethrough
            textStyle.size = style.size
            textStyle.color = style.color
        }
        updateToolbar()
    }

    /** The keyboard asked for the full screen (ToggleFunction kind 0 records it), and whether the keyboard is up. */
    @JvmField
    var fullscreenRequested = false

    @JvmField
    var formatPanelOpen = false

    @JvmField
    var fullscreenEnabled = false

    /** Shows or hides the top bar and the editor bar. */
    fun updateBars(showTop: Boolean, showBottom: Boolean) {
        binding.root.findViewById<View>(pdf.reader.pdfviewer.pdfeditor.R.id.note_top_bar)?.visibility = if (showTop) View.VISIBLE else View.GONE
        binding.root.findViewById<View>(pdf.reader.pdfviewer.pdfeditor.R.id.include_editor_bar)?.visibility = if (showBottom) View.VISIBLE else View.GONE
    }

    /** The body ends above the colour bar while it shows, else above the editor bar (SelectionCallback kind 0). */
    fun updateEditorLayout() {
        alignContentTo(
            if (binding.colorBarLayout.visibility == View.VISIBLE) pdf.reader.pdfviewer.pdfeditor.R.id.color_bar_top_helper
            else pdf.reader.pdfviewer.pdfeditor.R.id.include_editor_bar
        )
    }

    /** The leave prompt while it is up (EditNoteQuitDialog; ActionRunner kind 0 marks it saving). */
    @JvmField
    var quitDialog: app.pdf.actions.BaseDialog? = null

    /**
     * The leave prompt's save (ActionRunner kind 0 launches it): the title and the body go to the stored
     * draft, which the next opening puts back (CheckShowDraftContinuation), and the screen closes.
     */
    fun saveDraftAndLeave(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
        getNoteState().isSaving = true
        val title = app.font.SpanTextUtils.encodeSpanned(binding.titleEdit.text)
        val body = app.font.SpanTextUtils.encodeSpanned(binding.contentEdit.text)
        kotlinx.coroutines.withContext(app.support.EditNoteStateCache.dispatcher) {
            app.support.EditNoteStateCache.writeAtomically(app.support.EditNoteStateCache.titleFile(), title)
            app.support.EditNoteStateCache.writeAtomically(app.support.EditNoteStateCache.bodyFile(), body)
        }
        app.support.EditNoteConfig.getInstance().savingPref = true
        noteItem = Note(binding.titleEdit.text.toString(), binding.contentEdit.text.toString())
        quitDialog?.dismiss()
        finish()
    }

    /** The leave prompt's "don't save" (EditNoteInitAction launches it): the stored draft is dropped and the screen closes. */
    fun discardAndLeave(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
        CheckShowDraftContinuation.ResetDraftFlag().run()
        finish()
    }

    /** The keyboard is up (PreviewInsetsListener follows the window's insets). */
    @JvmField
    var keyboardShown = false

    /** Whether the window resizes for the keyboard (PreviewInsetsListener clears it as the keyboard comes up in portrait). */
    @JvmField
    var imeAdjusted = true

    fun setImeAdjusted(adjusted: Boolean) {
        imeAdjusted = adjusted
    }

    /** The keyboard went away: the keyboard step (ToggleFunction kind 0) with the keyboard down. */
    fun onKeyboardHidden() {
        app.callbacks3.ToggleFunction(this, 0).invoke(false)
    }

    /** Saves the note as A4 pages: the save-format sheet's format 1 (ClickDispatcher kind 0, EditNoteDismissListener). */
    fun openAlbum() = saveAsPdf(true)

    /** Saves the note as one long page: the save-format sheet's format 2. */
    fun openCamera() = saveAsPdf(false)

    /** The PDF the last save wrote. */
    @JvmField
    var savedFile: java.io.File? = null

    /**
     * Draws the title and the styled body onto pages as wide as A4 (cut at A4's height, or one page as
     * long as the text) and writes them as a PDF named by the title into the notes folder
     * (ActivityValueSupplier kind 0); the screen closes with the file's path as its result.
     */
    fun saveAsPdf(a4: Boolean) {
        val width = 595
        val margin = 40
        // The body's sizes go back from the screen's pixels to the note's sizes (EditableUtils), on a copy.
        val body = app.textedit.scaleAbsoluteSizeSpans(binding.contentEdit, this, binding.contentEdit.text?.copyEditable())
        val text = android.text.SpannableStringBuilder(binding.titleEdit.text ?: "").append("\n\n").append(body)
        val paint = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f; color = Color.BLACK }
        val layout = android.text.StaticLayout.Builder.obtain(text, 0, text.length, paint, width - 2 * margin).build()
        val pageHeight = if (a4) 842 - 2 * margin else layout.height
        val pageCount = maxOf(1, (layout.height + pageHeight - 1) / pageHeight)
        val dir = java.io.File(app.callbacks3.ActivityValueSupplier(this, 0).invoke() as String)
        dir.mkdirs()
        val title = binding.titleEdit.text.toString().trim().replace(java.io.File.separatorChar, '_').ifEmpty { System.currentTimeMillis().toString() }
        var out = java.io.File(dir, "$title.pdf")
        var copy = 1
        while (out.exists()) out = java.io.File(dir, "$title (${copy++}).pdf")
        val written = lib.editor.pdfeditor.ZjPDFCore.imagesToPdf(out.absolutePath, Array(pageCount) { it.toString() }) { key ->
            val bitmap = android.graphics.Bitmap.createBitmap(width, pageHeight + 2 * margin, android.graphics.Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            canvas.translate(margin.toFloat(), margin.toFloat() - key.toInt() * pageHeight)
            canvas.clipRect(0, key.toInt() * pageHeight, width - 2 * margin, (key.toInt() + 1) * pageHeight)
            layout.draw(canvas)
            bitmap
        }
        if (written > 0) {
            savedFile = out
            noteItem = Note(binding.titleEdit.text.toString(), binding.contentEdit.text.toString())
            setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, out.absolutePath))
            finish()
        }
    }

    /** The format button's click is logged once per screen (FormatPanelClickListener). */
    @JvmField
    var formatClickLogged = false

    /** The keyboard is going down for the format panel, which opens once it has. */
    @JvmField
    var hidingKeyboardForPanel = false

    /** Whether the keyboard was up when the format panel opened, and what covered the editor then. */
    @JvmField
    var keyboardWasShown = false

    @JvmField
    var savedEditorState: EditorState? = null

    /** The system bars stay hidden while the panel shows (nothing in the tree sets it). */
    @JvmField
    var hideNavBar = false

    /** What covers the editor now, kept for when the format panel closes. */
    fun captureEditorState(): EditorState = EditorState().also {
        it.panelOpen = binding.stylePanel.isShowing()
        it.dialogOpen = quitDialog?.isShowing == true
        it.isReadOnly = editorState.isReadOnly
        it.isPreview = editorState.isPreview
    }

    /** The editor bar's buttons that open its panels: the format button (btn_format). */
    class ToolbarBinding(@JvmField val formatButton: View)

    val toolbarBinding: ToolbarBinding by lazy { ToolbarBinding(binding.root.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.btn_format)) }

    // Members the format panel's close (ActionRunner2 kind 0) calls.

    /** The format sub-menu open in the toolbar; the panel's close clears it. */
    @JvmField
    var activeMenu: View? = null

    /** The colour and font sub-panels of the format panel (nothing in the tree makes them: null). */
    @JvmField
    var colorPanel: com.google.android.material.expandable.ExpandableWidget? = null

    @JvmField
    var fontPanel: com.google.android.material.expandable.ExpandableWidget? = null

    /** The note is edited as text (no other mode is in the tree). */
    @JvmField
    var isTextMode = true

    /** Shows the bottom bar [barId] in place of the colour bar (the format panel's close calls it). */
    fun switchBottomBar(barId: Int) {
        binding.colorBarLayout.visibility = View.GONE
        binding.root.findViewById<View>(barId)?.visibility = View.VISIBLE
        app.callbacks3.SelectionCallback(this, 0).invoke(false) // the body ends above the bar shown
    }

    /** What the screen is busy with: saving once the leave prompt saves (nothing here deletes a note). */
    class NoteState { @JvmField var isSaving = false; @JvmField var isDeleting = false }

    private val noteState = NoteState()

    fun getNoteState() = noteState

    // Members the save button's step (callbacks3.ClickDispatcher kind 0) calls.
    /** The save's and the save-format prompt's events were sent once. */
    @JvmField var saveLogged = false
    @JvmField var imagePickLogged = false

    /** Keeps the title and body as the note saved (the save-format prompt writes the file). */
    fun saveNote() {
        noteItem = Note(binding.titleEdit.text.toString(), binding.contentEdit.text.toString())
    }

    /**
     * Back with a note typed asks first: the leave prompt (EditNoteQuitDialog, kept in quitDialog, which ActionRunner
     * kind 0 reads) runs EditNoteInitAction on "don't save" and ActionRunner kind 0 on save; an empty note just leaves.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isUnchanged()) return super.onBackPressed()
        val dialog = app.dialog2.EditNoteQuitDialog(this)
        dialog.cancelAction = app.callbacks3.EditNoteInitAction(this, dialog)
        dialog.discardAction = app.callbacks3.ActionRunner(0, this, dialog)
        quitDialog = dialog
        dialog.show()
    }
}
