package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.pdf.preview.DialogDismissListener;
import app.pdf.preview.DialogShowListener;
import app.pdf.preview.PreviewCancelListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.request.StringDecoder;
import app.ui3.BaseActivity;
import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.PdfSearchController;
import lib.editor.pdfeditor.SearchResult;
import lib.editor.pdfeditor.ZjPDFCore;

/**
 * The PDF viewer screen: opens the file it is handed (EXTRA_PATH from DocumentOpener, or the data
 * of a VIEW intent),
 * asks for the password of a locked file, shows its pages and comes back to the last page read.
 */
public class PDFPreviewActivity extends BaseActivity {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_MODE = "mode";
    /** The mode the picker's sign tool opens a file in (PDFChooseActivity.signFile): the signature pad shows at once. */
    public static final int MODE_SIGN = app.cache.ListMode.SIGN.ordinal();
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_ADDED = "added";

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = this.mainHandler;
    public ZjPDFCore pdfCore;
    public PDFReaderView readerView;
    public TextView pageIndicator;
    public AlertDialog passwordDialog;
    public String path;
    public String documentName;
    public boolean destroyed;
    /** Opened to look at only (analytics name the screen by it). */
    public boolean previewMode;
    public boolean waitingForDialog;
    public boolean delayDone;
    public long popupDismissTime;
    public View bottomBar;
    public View sharePdfTopLayout;
    public PdfSearchController searchTask;
    public boolean searchForward;
    public boolean searchBackward;
    public boolean noSearchResult;
    public int searchResultPage = -1;
    public long searchBoxIndex;
    public boolean reflowMode;
    public pdf.reflow.ReflowRenderer reflowRenderer;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView signView;
    /** A drawn signature placed over the page until Place writes it in; the sheet sets its colour and size. */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView signatureImageView;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.SignStyleBottomSheetView signStyleSheet;
    public View signBar;
    /** The placed signature's last state, the "before" of its next undo step. */
    public undo.SignActionInfo lastSignAction;
    /** Edit mode: the page's text and images are edited (app.pdf.tasks.PdfActivity); typing goes into editorView. */
    public boolean editMode;
    public lib.zj.text.editor.EditorView editorView;
    /** Edit mode's close button (CloseDocumentClickListener). */
    public View editCloseButton;

    /** The more menu (PdfMoreMenuDialog) on show, and the file it names. */
    public app.dialog2.PdfMoreMenuDialog moreMenuDialog;
    public app.pdffiles.FileItem currentFile;
    /** The folder of the file on show: the label of the entries handed to the decrypt task. */
    public String rootPath;
    public pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask decryptTask;
    public app.dialog2.RenameFileDialog renameDialog;
    public app.dialog2.PasswordDialog2 passwordDialog2;
    public View topBar;
    public boolean isFullScreen;
    /** Full screen also hides the navigation bar (UiActionTask). */
    public boolean hideNavigation;
    /** The tools bar above the bottom bar; a toast is placed above both (UiActionTask). */
    public View toolsLayout;
    /** The screen's opening event has been reported (DeferredPreviewTask kind 0). */
    public boolean launchEventSent;
    /** Whether a tap on the pages has slid the bars away (ToggleViewClickListener). */
    public boolean controlsHidden;
    /** The bars' slide away while it runs (a tap that brings them back stops it). */
    public android.animation.ValueAnimator hideAnimator;
    /** A secondary toolbar over the pages (set where one is put up); a tap on the pages hides it. */
    public View toolbarView;
    /** Run a moment after the bars slide away: the screen goes full screen. */
    public final Runnable hideRunnable = () -> {
        if (this.controlsHidden && isUiAvailable()) {
            enterFullScreen();
        }
    };
    /** Draws the pages again (DeferredPreviewTask's other kind posts it once). */
    public final Runnable refreshRunnable = () -> {
        if (this.readerView != null) {
            this.readerView.refreshPages();
        }
    };
    /** The edit popup and where it stands (PopupLayoutListener keeps it above its anchor). */
    public android.widget.PopupWindow editPopupWindow;
    public View popupAnchorView;
    public int popupOffsetX;

    /** The save (DocSaveTask on EXECUTOR, then SavePdfTask here): its state. */
    public String filePath;
    public String password;
    public boolean hasPendingChanges;
    public boolean hasUnsavedChanges;
    public boolean pendingSave;
    public boolean isSaving;
    public boolean hasSaved;
    public boolean saveDone;
    public boolean saveEventLogged;
    public boolean garbageCollectOnSave;
    public int saveDelayMode;
    /** 1 once the last save wrote the file, 0 once it failed, -1 before. */
    public int lastSaveResult = -1;
    public app.support.StorageUtils storageUtils;
    public SavingDialog progressDialog;
    public app.dialog2.OperateFailDialog failDialog;

    /** The dialog that shows while a save runs. */
    public static class SavingDialog extends androidx.appcompat.app.AppCompatDialog {
        public boolean saving;

        public SavingDialog(Context context) {
            super(context);
        }

        public void setSaving(boolean saving) {
            this.saving = saving;
        }

        /** A save starts again while the dialog shows (PreviewActionTask). */
        public void restartProgress() {
            setSaving(true);
        }
    }

    /** The more menu's side of the screen: the menu's steps reach the screen through it. */
    public static final class MoreMenuCallback {
        public final PDFPreviewActivity activity;

        public MoreMenuCallback(PDFPreviewActivity activity) {
            this.activity = activity;
        }

        /** The screen under the name the menu's print step reads (MultiClickListener kind 13). */
        public PDFPreviewActivity getOuter() {
            return activity;
        }

        /** Compress: the compress tool's file list. */
        public void onExportClick(boolean locked, app.pdffiles.FileItem item) {
            pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity.Companion.start(this.activity, app.cache.ListMode.COMPRESS);
        }

        /** PDF to images, one image a page: a locked file is unlocked first, as the long-image item does (ConvertActionCallback). */
        public void onConvertClick(boolean locked, app.pdffiles.FileItem item) {
            this.activity.performConvertAction(new app.pdf.preview.ConvertActionCallback(this.activity, StringDecoder.decodeString("", ""), false, locked, item));
        }
    }

    /** An action the more menu's title runs (PdfMoreMenuDialog.setSelectedAction). */
    public interface MoreMenuActionListener extends app.menu.ActionItem {
    }

    /** The screen's side of the page editor (held by the editor). */
    public interface ActivityCallback {
        /** The font of the adjusted text changed (app.task.ActionTask kind 5): state 0 the same font, 1 several fonts, 2 another font. */
        void onFontChanged(String font, int state, boolean fromUser);
    }

    /** The page the reader stood on when this document was last left. */
    public static final class ScrollState {
        public static int lastPage;
        public static boolean userScrolled;
    }

    /** The search bar's state: a position waiting to be shown, and its page. */
    public static final class SearchState {
        public static boolean pending;
        public static long pageIndex;
    }

    /** The search bar: the text searched for, previous/next, and its search/clear icon. */
    public View searchBar;
    public EditText searchInput;
    public android.widget.ImageView searchPrevButton;
    public android.widget.ImageView searchNextButton;
    public android.widget.ImageView searchIcon;
    public boolean searchActive;
    public boolean searchFinished;
    public boolean searchingPrevious;
    public boolean searchingNext;
    /** A page to show once the reader is laid out (-1: none). */
    public int pendingPageIndex = -1;

    /** The content is built in code once the file is open (showDocument). */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    /** Opens the file the screen is handed (EXTRA_PATH, or the data of a VIEW intent). */
    @Override
    public void initData() {
        SearchResult.last = null; // the hits of the file open before
        Intent intent = getIntent();
        this.path = intent.getStringExtra(EXTRA_PATH);
        Uri data = intent.getData();
        this.documentUri = data;
        if (this.path == null && data != null) {
            this.path = data.getPath();
        }
        if (this.path == null || !new File(this.path).exists()) {
            if (data != null) {
                // a content Uri: OpenDocumentTask copies it to a file, lists it and opens that
                EXECUTOR.execute(new app.pdf.preview.OpenDocumentTask(this, 1));
            }
            finish();
            return;
        }
        this.filePath = this.path;
        this.rootPath = new File(this.path).getParent();
        this.documentName = new File(this.path).getName();
        this.fileName = this.documentName;
        // The file's record, as the lists' rows hand theirs to the file menu: the more menu reads and sets its favourite, SavePdfTask its size and time.
        this.currentFile = app.filewatch.FileScanner.getInstance().findByPath(this.path);
        this.pdfCore = new ZjPDFCore(this, this.path);
        this.themedContext = this.originalContext;
    }

    /** Shows the pages, or first asks for the password of a locked file. */
    @Override
    public void initViews() {
        if (this.pdfCore == null) {
            return; // initData finished the screen: no file
        }
        // the window's bar insets: where the navigation bar sits, the editor's page refreshed (ViewInsetsListener kind 1)
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(getContentView(), new preview.callbacks.ViewInsetsListener(this, 1));
        // the PDF-to-Word converter's state: its badge in the top bar, a convert waiting for the library goes on (IntegerObserver)
        app.runtime.CoreRuntime.state.observe(this, new app.pdf.preview.IntegerObserver(this));
        Intent intent = getIntent();
        if (this.pdfCore.needsPassword()) {
            String password = intent.getStringExtra(EXTRA_PASSWORD);
            if (password == null || !this.pdfCore.authenticatePassword(password)) {
                showPasswordDialog(false);
                return;
            }
            this.password = password;
        }
        showDocument();
    }

    /** Whether the file came as a path from outside (a VIEW intent's data) rather than from the app's lists. */
    public boolean isFromFilePath() {
        return getIntent().getStringExtra(EXTRA_PATH) == null;
    }

    public boolean isActivityAlive() {
        return isAlive();
    }

    /** Asks for the password until the right one is given; cancel leaves the screen. */
    public void showPasswordDialog(boolean wrong) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(this.documentName)
                .setView(input)
                .setOnCancelListener(new PreviewCancelListener(this))
                .setOnDismissListener(new DialogDismissListener(this))
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (this.pdfCore.authenticatePassword(input.getText().toString())) {
                        this.password = input.getText().toString();
                        showDocument();
                    } else {
                        showPasswordDialog(true);
                    }
                });
        if (wrong) {
            builder.setMessage(getString(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_wrong_password));
        }
        this.passwordDialog = builder.create();
        this.passwordDialog.setCanceledOnTouchOutside(false); // as the code's prompt (PasswordInputPopup): only Back's cancel leaves the screen
        app.pdf.actions.BaseDocumentActivity.submitOnDone(input, this.passwordDialog);
        this.passwordDialog.setOnShowListener(new DialogShowListener(this));
        this.waitingForDialog = true;
        this.passwordDialog.show();
    }

    public void handleDialogDismiss() {
        this.passwordDialog = null;
    }

    public void showDocument() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.pageIndicator = new TextView(this);
        this.pageIndicator.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(this);
        android.widget.Button edit = new android.widget.Button(this);
        edit.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_edit);
        edit.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_edit);
        edit.setOnClickListener(new app.callbacks3.PdfActionClickListener(this, 22));
        android.widget.Button more = new android.widget.Button(this);
        more.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_more);
        more.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_more);
        more.setOnClickListener(v -> showMoreMenu());
        android.widget.Button save = new android.widget.Button(this);
        save.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_save);
        save.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_sign_save);
        save.setOnClickListener(v -> savePdf(new app.pdf.preview.SaveSuccessCallback(this, this.path)));
        android.widget.Button share = new android.widget.Button(this);
        share.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_share);
        share.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_more_menu_share);
        share.setOnClickListener(new DocumentActionClickListener(this));
        // The buttons take their words' width: at the theme's 88dp each the row was wider than a phone.
        for (android.widget.Button button : new android.widget.Button[]{save, edit, share, more}) {
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            bar.addView(button);
        }
        // The search row under the buttons, the width of the screen: beside them it had none on a 320dp screen.
        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.VERTICAL);
        top.addView(bar);
        this.topBar = top;
        this.sharePdfTopLayout = top;
        addConvertBadge(bar);
        LinearLayout searchRow = new LinearLayout(this);
        this.searchIcon = new android.widget.ImageView(this);
        this.searchIcon.setImageResource(pdf.reader.pdfviewer.pdfeditor.R.drawable.ic_icon_index_search);
        this.searchInput = new EditText(this);
        this.searchInput.setSingleLine(true);
        this.searchPrevButton = new android.widget.ImageView(this);
        this.searchPrevButton.setImageResource(pdf.reader.pdfviewer.pdfeditor.R.drawable.pdf_ic_search_prev);
        this.searchPrevButton.setOnClickListener(v -> {
            this.searchingPrevious = true;
            this.searchingNext = false;
            // back through the page's hits first, as next goes on through them (PreviewDocumentView takes a
            // backward step at hit 0 to the page before's last hit)
            SearchResult last = SearchResult.last;
            if (last != null && this.searchBoxIndex > 0 && this.searchBoxIndex < last.boxes.length) {
                this.searchBoxIndex--;
                this.readerView.setCurrentSearchBoxIdx(this.searchBoxIndex);
            } else {
                this.searchBoxIndex = 0; // not an earlier word's hit: the page found is taken to its last hit from 0
                searchFrom(-1, false);
            }
        });
        this.searchNextButton = new android.widget.ImageView(this);
        this.searchNextButton.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_search_next);
        this.searchNextButton.setImageResource(pdf.reader.pdfviewer.pdfeditor.R.drawable.pdf_ic_search_next);
        this.searchNextButton.setOnClickListener(new SearchNextClickListener(this));
        searchRow.addView(this.searchIcon);
        searchRow.addView(this.searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        searchRow.addView(this.searchPrevButton);
        searchRow.addView(this.searchNextButton);
        this.searchBar = searchRow;
        // dark, as SearchTextWatcher tints Prev/Next white once a word is typed (on the white bar they vanished)
        searchRow.setBackgroundColor(getColor(pdf.reader.pdfviewer.pdfeditor.R.color.pdf_viewer_search_bar_bg));
        this.searchInput.setTextColor(android.graphics.Color.WHITE);
        this.searchInput.setHintTextColor(getColor(pdf.reader.pdfviewer.pdfeditor.R.color.pdf_viewer_search_bar_hint));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // the keyboard's search key: the keyboard goes, then the word is searched on as Next does (DelayedActionTask kind 0)
        this.searchInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        this.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            app.insets.KeyboardExtKtKt.hideKeyboard(v);
            this.handler.postDelayed(new app.pdf.preview.DelayedActionTask(this, 0), 200L);
            return true;
        });
        this.searchPrevButton.setEnabled(false);
        this.searchNextButton.setEnabled(false);
        top.addView(this.searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.readerView = new PreviewReaderView(this, this);
        this.readerView.setCore(this.pdfCore);
        this.readerView.pageListener = this::updatePageIndicator;
        this.pageIndicator.setOnClickListener(v -> showGoToPageDialog());
        this.readerView.setOnClickListener(new app.pdf.preview.ToggleViewClickListener(this));
        FrameLayout pages = new FrameLayout(this);
        pages.addView(this.readerView);
        this.bottomBar = this.pageIndicator;
        pages.addView(this.pageIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        joinBanner(root);
        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ScrollState.lastPage = 0;
        new PageIndexRestorer(this).run();
        this.readerView.setDisplayedViewIndex(ScrollState.lastPage);
        updatePageIndicator(this.readerView.getDisplayedViewIndex());
        this.handler.post(new app.pdf.preview.DeferredPreviewTask(this, 0));
        showToolsBar();
        new PreviewShowCallback(this).onShown(); // the document is on the screen: marked shown (a pending read-again runs instead)
        this.handler.post(new app.callbacks3.DeferredTask2(this, 4)); // its load finished: an ad due shows (now, or once the screen is back)
        this.topBar.post(new preview.callbacks.PreviewTask(10, this, this.topBar)); // the top bar's height, once laid out
        if (getIntent().getIntExtra(EXTRA_MODE, 0) == MODE_SIGN) {
            showSignatureView();
        }
    }

    public void updatePageIndicator(int pageIndex) {
        if (this.pageIndicator != null && this.pdfCore != null) {
            this.pageIndicator.setText((pageIndex + 1) + " / " + this.pdfCore.countPages());
        }
    }

    /** The page number's tap: the go-to-page dialog, whose page the reader shows (PageEventListener). */
    public void showGoToPageDialog() {
        app.dialog2.PageEventHelper dialog = new app.dialog2.PageEventHelper(this, this.pdfCore.countPages());
        dialog.setListener(new app.pdf.preview.PageEventListener(this));
        dialog.show();
    }

    public void goToPage(int pageIndex) {
        if (this.readerView != null) {
            this.readerView.setDisplayedViewIndex(pageIndex);
        }
    }

    /**
     * Searches the text page by page from the page on show (direction 1 forward, -1 back); a
     * search for the same text goes on from its last hit while that hit's page is on show (a page
     * turned to since is searched from, as the code's reader searched a page turned to by hand).
     */
    public void search(String query, int direction) {
        if (this.pdfCore == null || this.readerView == null) {
            return;
        }
        getDocumentView();
        this.searchForward = direction > 0;
        this.searchBackward = direction < 0;
        SearchResult last = SearchResult.last;
        int from = last != null && query.equals(last.text) && last.page == this.readerView.getDisplayedViewIndex() ? last.page : -1;
        this.searchTask.startSearch(query, direction, this.readerView.getDisplayedViewIndex(), from, false);
    }

    /** A search step has ended (PreviewDocumentView): whether it found a hit; no way is running any more. */
    public void updateSearchState(boolean found, boolean finished) {
        this.noSearchResult = !found;
        this.searchFinished = finished;
        updateSearchButtons(false, false);
    }

    /** Closes the search's progress dialog when it is on show. */
    public void hideSearchProgress() {
        if (this.searchTask != null && this.searchTask.progressDialog != null && this.searchTask.progressDialog.isShowing()) {
            this.searchTask.progressDialog.dismiss();
        }
    }

    /** A step of the previous/next buttons has reached its hit: the step's way is cleared. */
    public void onSearchStepDone() {
        this.searchForward = false;
        this.searchBackward = false;
    }

    /** The search bar's text, searched from the page on show when no search of it has run yet. */
    public void prepareSearch() {
        String text = this.searchInput == null ? "" : this.searchInput.getText().toString().trim();
        SearchResult last = SearchResult.last;
        if (!text.isEmpty() && (last == null || !text.equals(last.text))) {
            setSearchActive(this, true);
            search(text, 1);
        }
    }

    /** Goes on searching the search bar's text from its last hit (direction 1 forward, -1 back). */
    public void searchFrom(int direction, boolean wrap) {
        String text = this.searchInput == null ? "" : this.searchInput.getText().toString().trim();
        if (!text.isEmpty()) {
            setSearchActive(this, true);
            search(text, direction);
        }
    }

    /** Search on or off; off drops the last search's hits from the page. */
    public static void setSearchActive(PDFPreviewActivity activity, boolean active) {
        activity.searchActive = active;
        if (!active) {
            SearchResult.last = null;
            if (activity.readerView != null) {
                activity.readerView.refreshHighlights();
            }
        }
    }

    /** Which way a search runs (both false: none running). */
    public void updateSearchButtons(boolean previous, boolean next) {
        this.searchingPrevious = previous;
        this.searchingNext = next;
    }

    /** A stored search position is on show: it is no longer waiting. */
    public static void onSearchPositionShown(PDFPreviewActivity activity) {
        SearchState.pending = false;
        activity.pendingPageIndex = -1;
    }

    public static void setNoSearchResult(PDFPreviewActivity activity, boolean none) {
        activity.noSearchResult = none;
        if (none) {
            SearchResult.last = null;
            if (activity.readerView != null) {
                activity.readerView.refreshHighlights();
            }
        }
    }

    /** Night view: pages drawn with their colours inverted, on the given background, or back to normal. */
    public void applyColorMode(boolean invertColor, int backgroundColor) {
        this.nightMode = invertColor;
        if (this.pdfCore != null) {
            EXECUTOR.execute(new PreviewColorUpdater(this, this.pdfCore, invertColor, backgroundColor));
        }
    }

    /** Reflow mode: the pages show their text laid out again for the screen, or go back to the page as drawn. */
    public void setReflowMode(boolean on) {
        this.reflowMode = on;
        if (on && this.reflowRenderer == null) {
            this.reflowRenderer = new pdf.reflow.ReflowRenderer();
        } else if (on) {
            this.reflowRenderer.resetRequested.set(true); // the pages laid out afresh: text edited since the last reflow shows
        }
        if (this.readerView != null) {
            this.readerView.reflowRenderer = on ? this.reflowRenderer : null;
            this.readerView.refreshPages();
        }
    }

    /** Opens the pad a signature is drawn on, over the page on show. */
    public void showSignatureView() {
        if (this.signView == null) {
            this.signView = new pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView(this);
            this.signView.callback = new app.pdf.preview.DrawSignCallback(this);
            this.signView.binding.btnClear.setOnClickListener(new app.listeners2.ActionClickListener2(this, 14));
            addContentView(this.signView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.signView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a saved signature over the middle of the page, a third of its width wide, with the
     * style sheet (colour, stroke size) and a Place button that writes it into the page.
     */
    public void showPlacedSignature(String imagePath, db.entity.SignPath signPath) {
        if (this.signView != null) {
            this.signView.setVisibility(View.GONE);
        }
        if (signPath == null || signPath.right <= 0 || signPath.bottom <= 0) {
            placeSignature(imagePath);
            return;
        }
        removePlacedSignature();
        this.selectedSign = this.signatureImageView = new pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView(this, signPath,
                new signmodel.SignBounds(System.nanoTime()));
        this.lastSignAction = this.signatureImageView.getSignPathActionInfo();
        int width = (this.readerView.getWidth() > 0 ? this.readerView.getWidth() : getResources().getDisplayMetrics().widthPixels) / 3;
        View shown = this.readerView.getDisplayedView();
        if (shown instanceof lib.editor.pdfeditor.PDFPageView && shown.getWidth() > 0) { // the page as drawn, fitted in the view: as wide as placeSignature writes it
            width = Math.round(this.pdfCore.getPageSize(this.readerView.getDisplayedViewIndex()).x * ((lib.editor.pdfeditor.PDFPageView) shown).getEditorScale() / 3f);
        }
        addContentView(this.signatureImageView, new FrameLayout.LayoutParams(width, width * signPath.bottom / signPath.right, Gravity.CENTER));
        // the signature's popup over it, its Clear taking the signature away (ClearFilterClickListener)
        this.currentSignAction = this.lastSignAction;
        this.signaturePaths.put(this.signatureImageView.signPath.id, signPath);
        if (this.editPopupWindow == null) {
            android.widget.Button clear = new android.widget.Button(this);
            clear.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_sign_popup_clear);
            clear.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_sign_clear);
            clear.setOnClickListener(new app.pdf.preview.ClearFilterClickListener(this));
            this.editPopupWindow = new android.widget.PopupWindow(clear, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupView = clear;
        }
        this.signatureImageView.post(() -> {
            if (this.selectedSign != null && isUiAvailable()) showSignPopup(this.selectedSign);
        });
        if (this.signStyleSheet == null) {
            this.signStyleSheet = new pdf.reader.pdfviewer.pdfeditor.ui.myview.SignStyleBottomSheetView(this);
            this.signStyleSheet.callback = new app.pdf.preview.SignColorListener(this);
            android.widget.Button place = new android.widget.Button(this);
            place.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_sign_place);
            place.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_sign_save);
            place.setOnClickListener(v -> commitSignature());
            LinearLayout bar = new LinearLayout(this);
            bar.setOrientation(LinearLayout.VERTICAL);
            bar.addView(place, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bar.addView(this.signStyleSheet);
            this.signBar = bar;
            addContentView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        this.signBar.setVisibility(View.VISIBLE);
        this.signStyleSheet.showSheet();
        this.signStyleSheet.setSignStyle(signPath.top, signPath.left);
    }

    /** Writes the placed signature, in its chosen colour and size, into the page on show. */
    public void commitSignature() {
        if (this.signatureImageView == null) {
            return;
        }
        android.graphics.Bitmap bitmap = this.signatureImageView.renderBitmap();
        File png = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            png.delete();
            showTip(e.toString());
            return;
        }
        removePlacedSignature();
        placeSignature(png.getPath());
        png.delete();
    }

    private void removePlacedSignature() {
        closeSignPopup();
        if (this.signatureImageView != null) {
            ((ViewGroup) this.signatureImageView.getParent()).removeView(this.signatureImageView);
            this.selectedSign = this.signatureImageView = null;
        }
        if (this.signBar != null) {
            this.signBar.setVisibility(View.GONE);
        }
    }

    /** Places a saved signature's image in the middle of the page on show, a third of its width wide. */
    public void placeSignature(String imagePath) {
        if (this.signView != null) {
            this.signView.setVisibility(View.GONE);
        }
        if (this.pdfCore == null || this.readerView == null) {
            return;
        }
        int page = this.readerView.getDisplayedViewIndex();
        android.graphics.PointF size = this.pdfCore.getPageSize(page);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (java.io.InputStream in = new java.io.FileInputStream(imagePath)) {
            byte[] bytes = com.tom_roush.pdfbox.io.IOUtils.toByteArray(in); // java.nio.file is API 26, the manifest's minSdk 24
            android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        } catch (java.io.IOException e) {
            return;
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return;
        }
        float w = size.x / 3f;
        float h = w * bounds.outHeight / bounds.outWidth;
        android.graphics.RectF box = new android.graphics.RectF((size.x - w) / 2f, (size.y - h) / 2f, (size.x + w) / 2f, (size.y + h) / 2f);
        if (this.pdfCore.addImage(page, box, imagePath)) {
            this.readerView.refreshPages();
        }
    }

    /** Starts or ends editing the text and images of the page on show. Changes reach the file only through saveDocument(). */
    public void setEditMode(boolean on) {
        if (this.readerView == null) {
            return;
        }
        if (on && this.editorView == null) {
            android.view.ViewStub stub = new android.view.ViewStub(this, pdf.reader.pdfviewer.pdfeditor.R.layout.pdf_viewer_text_editor);
            stub.setOnInflateListener(new app.pdf.preview.EditorViewInflateListener(this));
            addContentView(stub, new FrameLayout.LayoutParams(1, 1));
            stub.inflate();
            android.widget.Button close = new android.widget.Button(this);
            close.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_edit_close);
            close.setText(pdf.reader.pdfviewer.pdfeditor.R.string.long_preview_close);
            close.setOnClickListener(new app.pdf.preview.CloseDocumentClickListener(this));
            addContentView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            this.editCloseButton = close;
            this.textSizeButton = addEditButton(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_edit_size,
                    pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_edit_size, v -> showTextSizeSheet(), Gravity.START);
            this.textColorSheetButton = addEditButton(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_edit_color,
                    pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_edit_color, v -> showTextColorSheet(), Gravity.CENTER_HORIZONTAL);
            buildFontLayout();
        }
        if (this.editCloseButton != null) {
            this.editCloseButton.setVisibility(on ? View.VISIBLE : View.GONE);
            this.textSizeButton.setVisibility(on ? View.VISIBLE : View.GONE);
            this.textColorSheetButton.setVisibility(on ? View.VISIBLE : View.GONE);
        }
        this.textEditSession = on ? this.readerView.getEditor() : null;
        if (this.pdfCore != null) this.pdfCore.curEditPDFPageView = this.textEditSession != null ? this.textEditSession.view : null;
        this.editMode = on;
        this.readerView.setEditing(on, this.editorView, new app.pdf.preview.PreviewEditorListener(this)); // the editor tells its steps to the screen
        if (on) {
            setToolbarVisible(this, false);
        }
    }

    /** The action bar's edit entry: app.callbacks3.PdfActionClickListener kind 22 (menus away, full screen, edit mode). */
    public void enterEditMode() {
        new app.callbacks3.PdfActionClickListener(this, 22).onClick(getWindow().getDecorView());
    }

    /**
     * The text toolbar's alignment (AlignLeft/Center/Right/JustifyClickListener): in edit mode the
     * block being edited takes it through the editor's SetAlignmentTask.
     */
    public static void applyAlignment(PDFPreviewActivity activity, lib.editor.pdfeditor.ZjPDFCore.Alignment alignment) {
        app.pdf.tasks.PdfActivity editor = activity.readerView == null ? null : activity.readerView.getEditor();
        if (editor == null || editor.currentBlock == null) {
            return;
        }
        editor.postTask(new app.pdf.tasks.SetAlignmentTask(editor, editor.pageIndex, editor.currentBlock, alignment, editor.mode));
    }

    /** Set when the screen leaves on its own (its file deleted): the share button then does nothing. */
    public boolean isExiting;

    /** Whether the read-only notice (ReadOnlyDialog) is still to show; the dialog clears it once shown. */
    public boolean needShowReadOnlyDialog;

    /** Whether the action bar's share must wait: while a save writes the file (a guess: nothing describes the check). */
    public boolean isActionBlocked() {
        return this.isSaving;
    }

    /** Closes the more menu and the password prompt. */
    public void hideMenus() {
        if (this.moreMenuDialog != null && this.moreMenuDialog.isShowing()) {
            this.moreMenuDialog.dismiss();
        }
    }

    /** Full screen: the action bar goes, the pages take the screen. */
    public void enterFullScreen() {
        this.isFullScreen = true;
        if (this.topBar != null) {
            this.topBar.setVisibility(View.GONE);
        }
        this.handler.post(new app.pdf.preview.UiActionTask(this, 0));
    }

    /**
     * A tap on the pages: the top bar slides up and the page number down, out of the way
     * (TranslationAnimatorListener, AnimatorUpdateHandler, then HideViewAnimatorListener).
     */
    public void hideControls() {
        this.controlsHidden = true;
        android.animation.ValueAnimator animator = this.hideAnimator = android.animation.ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250L);
        if (this.sharePdfTopLayout != null) {
            animator.addUpdateListener(new app.pdf.preview.TranslationAnimatorListener(this, -this.sharePdfTopLayout.getHeight()));
        }
        if (this.bottomBar != null) {
            animator.addUpdateListener(new app.callbacks3.AnimatorUpdateHandler(this.bottomBar, this.bottomBar.getHeight(), 1));
            animator.addListener(new app.pdf.preview.HideViewAnimatorListener(this));
        }
        animator.start();
    }

    /** A tap on the pages while the bars are away brings them back and leaves full screen. */
    public void showControls() {
        this.controlsHidden = false;
        this.handler.removeCallbacks(this.hideRunnable);
        if (this.hideAnimator != null) {
            this.hideAnimator.cancel();
        }
        this.isFullScreen = false;
        for (View bar : new View[]{this.sharePdfTopLayout, this.bottomBar}) {
            if (bar != null) {
                bar.setTranslationY(0f);
                bar.setVisibility(View.VISIBLE);
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setToolbarVisible(PDFPreviewActivity activity, boolean visible) {
        if (activity.toolbarView != null) {
            activity.toolbarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether the screen can still take UI changes. */
    public boolean isUiAvailable() {
        return isAlive();
    }

    /** Opens the more menu for the file on show, its record or, for a file the scanner has not listed, a new entry (menuType 2 for a locked file, also once it is open with its password, else 1). */
    public void showMoreMenu() {
        getFileRecord().password = this.password;
        this.moreMenuDialog = new app.dialog2.PdfMoreMenuDialog(this, this.currentFile, new MoreMenuCallback(this));
        this.moreMenuDialog.menuType = (this.pdfCore != null && this.pdfCore.needsPassword()) || (this.password != null && !this.password.isEmpty()) ? 2 : 1;
        this.moreMenuDialog.show();
        app.dialog2.PdfMoreMenuDialog.refreshMenuItems(this.moreMenuDialog);
    }

    /** Prints through the print manager of the context Android attached (originalContext), as the picker's print mode does. */
    public void printDocument(app.pdffiles.FileItem item) {
        android.print.PrintManager printManager = (android.print.PrintManager) originalContext.getSystemService(Context.PRINT_SERVICE);
        printManager.print(item.name == null ? "" : item.name, new app.print.PdfPrintAdapter(item.path), null);
    }

    /** Asks for the file's new name (without its extension); OK renames the file on show. */
    public void showRenameDialog(app.pdffiles.FileItem item) {
        if (this.renameDialog == null) {
            this.renameDialog = new app.dialog2.RenameFileDialog(this);
        }
        File file = new File(item.path);
        String name = file.getName();
        this.renameDialog.setInitialName(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        this.renameDialog.setCurrentFile(file);
        this.renameDialog.setCallback(new app.dialog3.DialogCallback() {
            @Override
            public void onDialogShown(android.content.DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDialogDismissed(android.content.DialogInterface dialog) {
                renameDocument(item, renameDialog.getInputText());
                dialog.dismiss();
            }
        });
        this.renameDialog.show();
    }

    /** Renames the file, keeping its extension, and reads it again under its new name; the lists showing its record hear it through the scanner, as the scanner's rename step (RenameFileTask) ends. */
    public void renameDocument(app.pdffiles.FileItem item, String newName) {
        File from = new File(item.path);
        String name = from.getName();
        File to = new File(from.getParent(), newName + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ""));
        if (to.getPath().equals(from.getPath())) {
            return;
        }
        if (to.exists() || !from.renameTo(to)) {
            // a name another file holds, or a rename the system refused: said, as the home list's rename says it
            app.support.ToastUtil.showToast(this, 0, getString(pdf.reader.pdfviewer.pdfeditor.R.string.rename_failed));
            return;
        }
        item.path = to.getPath();
        item.name = to.getName();
        app.filewatch.FileScanner.getInstance().notifyChanged();
        this.path = to.getPath();
        this.filePath = this.path;
        this.documentName = to.getName();
        this.fileName = this.documentName;
        // initData reads the file from the intent: a screen made again (a theme switch) opens it under its new name
        if (isFromFilePath()) getIntent().setData(Uri.fromFile(to)); else getIntent().putExtra(EXTRA_PATH, this.path);
        reloadDocument();
    }

    /** Runs a convert step once the screen can still act (the step's result is the permission: granted). */
    public void performConvertAction(result.ResultCallback callback) {
        if (isAlive()) {
            callback.onResult(Boolean.TRUE);
        }
    }

    /** Set or remove (locked) the file's password through the password dialog. */
    public void showSetPasswordDialog(boolean locked, app.pdffiles.FileItem item) {
        this.passwordDialog2 = new app.dialog2.PasswordDialog2(this, !locked, "", item, new PdfPreviewPasswordCallback(new MoreMenuCallback(this)));
        this.passwordDialog2.show();
    }

    /** Asks before the file is deleted; "delete permanently" deletes it and leaves the screen. */
    public void confirmDelete(app.pdffiles.FileItem item) {
        new app.dialog2.DeleteConfirmDialog(this, StringDecoder.decodeString("", ""), new app.pdf.preview.DialogActionCallback(this, item)).show();
    }

    /** Leaves edit mode, the bars back; what was not saved stays out of the file. */
    public void exitEditMode() {
        setEditMode(false);
        showControls();
    }

    /** The search's document view (made on first use); it keeps a search hit waiting to be selected. */
    public app.pdf.preview.PreviewDocumentView getDocumentView() {
        if (this.searchTask == null) {
            this.searchTask = new app.pdf.preview.PreviewDocumentView(this, this, this.pdfCore);
        }
        return (app.pdf.preview.PreviewDocumentView) this.searchTask;
    }

    /**
     * The action bar's save: the annotations are written into the file on EXECUTOR (DocSaveTask),
     * which reopens it and reports back on the main thread (SavePdfTask, then callback or
     * onSaveFinished).
     */
    public void savePdf(save.SaveCallback callback) {
        if (this.pdfCore == null || this.isSaving) {
            return;
        }
        commitSignature(); // a signature still over the page goes in with the save, as the code's save counts its steps (SavePdfJob)
        if (this.signatureImageView != null) {
            return; // the signature could not be written into the page: the save waits for it
        }
        setSavingState(true);
        this.hasUnsavedChanges |= this.pdfCore.hasChanges(); // marks (highlights, ink, text) go straight into the core, off the undo list SavePdfJob also reads
        new app.pdf.preview.SavePdfJob(this, callback, 0).startSave(); // the save's steps: the worker pool runs DocSaveTask (TaskRunnable2)
    }

    /** The delay before a save's result shows (chosen here: none unless a mode asks for one). */
    public static long getSaveDelay(int saveDelayMode) {
        return saveDelayMode > 0 ? 500L : 0L;
    }

    /** The saved (or renamed) file, opened again, takes the place of the core the viewer read it with; the page on show is made again from it. */
    public void replaceCore(ZjPDFCore core) {
        ZjPDFCore old = this.pdfCore;
        this.pdfCore = core;
        this.mainHandler.post(() -> {
            new app.pdf.preview.PreviewRefreshTask(this, 2).run(); // the search and the pages on show take the new core
            if (this.readerView != null) {
                this.readerView.setCore(core);
                this.readerView.refreshPages(); // the page on show takes the new core, as SavePdfTask redraws after a save
            }
            if (old != null && old != core) {
                old.onDestroy();
            }
            if (this.destroyed) {
                core.onDestroy(); // a save that ended after the screen closed: onDestroy closed the core before it
            }
        });
    }

    public void setSavingState(boolean saving) {
        if (this.topBar != null) {
            this.topBar.setEnabled(!saving);
        }
    }

    public void hideSavingView() {
        setSavingState(false);
    }

    public String formatLogTag(String message) {
        return getClass().getSimpleName() + message;
    }

    /** After a save the viewer goes back to viewing (tool mode 0), its bars back as edit mode's close brings them. */
    public void switchToolMode(int mode, boolean animate, boolean keepSelection) {
        if (mode == 0 && this.editMode) {
            exitEditMode();
        }
    }

    public int getToastOffset() {
        return this.topBar == null ? 0 : this.topBar.getHeight();
    }

    public void refreshAfterSave() {
        if (this.readerView != null) {
            updatePageIndicator(this.readerView.getDisplayedViewIndex());
        }
    }

    public void onSaveFinished(int result) {
        this.lastSaveResult = result;
    }

    public void handleSaveFailure() {
        onSaveFinished(0);
    }

    /** Writes the document's changes (annotations) back to its file. */
    public boolean saveDocument() {
        return this.pdfCore != null && this.pdfCore.hasChanges() && this.pdfCore.save();
    }

    /** Keeps the page on show, read back by PageIndexRestorer when the file is opened again. */
    public void savePageIndex() {
        if (this.readerView == null || this.documentName == null) {
            return;
        }
        getPreferences(0).edit()
                .putInt(StringDecoder.decodeString("", "") + this.documentName, this.readerView.getDisplayedViewIndex())
                .apply();
    }

    /** The search's hits when the screen went under another: a viewer opened over it (a merge's result) puts its own in the static SearchResult.last. */
    private SearchResult shownSearch;

    @Override
    public void onPause() {
        super.onPause();
        savePageIndex();
        EXECUTOR.execute(new app.pdf.preview.PreviewActionTask2(this, 0)); // the viewer's settings (the add-text colour and size) are written
        this.shownSearch = SearchResult.last;
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchResult.last = this.shownSearch;
        if (this.readerView != null) {
            this.readerView.refreshHighlights();
        }
        if (this.pendingShowAd) {
            showAd();
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        if (this.passwordDialog != null && this.passwordDialog.isShowing()) {
            this.passwordDialog.dismiss();
        }
        if (this.pdfCore != null) {
            this.pdfCore.onDestroy();
        }
        super.onDestroy();
    }

    // ---- Members the viewer's listeners and runnables (app/pdf/preview) call ----

    /** 1 once a tool has been picked from the tools bar (ModeSwitchClickListener). */
    public int viewMode;
    /** The tool mode on show: 0 reading, 2 the text editor. */
    public int toolMode;
    /** The save's progress in percent and the saving dialog's stage (a string id) of progressStages (PageActionRunnable). */
    public int saveProgress;
    public int progressStage = pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_save_stage_start;
    public final int[] progressStages = {pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_save_stage_start,
            pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_save_stage_writing,
            pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_save_stage_finishing};
    /** The guide bubble's panel and the button it points at (ButtonVisibilityListener keeps it under the button). */
    public View guidePanel;
    public com.google.android.material.button.MaterialButton guideButton;
    /** The banner's container, shown once an ad is on screen (PageManagerHandler.onAdShow); made by joinBanner. */
    public View adContainer;

    /** Where the tools write their output (empty: each tool's own folder); what went wrong last, and who hears of it (SplitActionCallback). */
    public String outputFolder;
    public String errorMessage;
    public ErrorListener errorListener;

    public interface ErrorListener {
        void onError(String message);
    }

    /** Runs a menu step's callback once the screen can still act (SplitActionCallback, MergeActionCallback: the step checks its own permission). */
    public void runAction(result.ResultCallback callback) {
        performConvertAction(callback);
    }

    /** A short tip above the bars. */
    public void showTip(String text) {
        app.support.ToastUtil.showToastWithOffset(this, getToastOffset(), text);
    }

    /** Goes to a tool mode and names it in a tip; mode 2 is the text editor (edit mode). */
    public void showLabelledMode(int mode, String label) {
        this.toolMode = mode;
        if (mode == 2) {
            enterEditMode();
        }
        showTip(label);
    }

    /** The tools bar under the pages, inflated from its stub (ToolbarInflateListener hands it to setupToolbar). */
    private void showToolsBar() {
        android.view.ViewStub stub = new android.view.ViewStub(this, pdf.reader.pdfviewer.pdfeditor.R.layout.pdf_viewer_tools_bar);
        stub.setOnInflateListener(new app.pdf.preview.ToolbarInflateListener(this));
        ((ViewGroup) this.readerView.getParent().getParent()).addView(stub,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stub.inflate();
    }

    /**
     * The tools bar's buttons: the text editor, night view, reflow, text selection (a drag selects,
     * its menu copies), highlight, underline and strike-out (a drag over the text marks it).
     */
    public void setupToolbar(View toolbar) {
        this.toolsLayout = toolbar;
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_text_editor)
                .setOnClickListener(new app.pdf.preview.ModeSwitchClickListener(this));
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_night).setOnClickListener(
                v -> applyColorMode(!this.nightMode, this.nightMode ? android.graphics.Color.WHITE : android.graphics.Color.BLACK));
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_reflow).setOnClickListener(v -> setReflowMode(!this.reflowMode));
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_select).setOnClickListener(v -> this.readerView.toggleSelect());
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_highlight).setOnClickListener(v -> this.readerView.toggleHighlight());
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_underline).setOnClickListener(new app.pdf.preview.UnderlineClickListener(this));
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_strike).setOnClickListener(new app.pdf.preview.StrikethroughClickListener(this));
        toolbar.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_mode3).setOnClickListener(new app.pdf.preview.ToastActionClickListener(this));
        addBarButtons(toolbar);
    }

    /** The settings sheet's side of the screen (PreviewSettingsDialog.setCallback). */
    public static final class PreviewCallback {
        public final PDFPreviewActivity activity;

        public PreviewCallback(PDFPreviewActivity activity) {
            this.activity = activity;
        }

        /** Reading mode on: the pages' text laid out again for the screen (reflow). */
        public void enterKeepOnMode() {
            this.activity.setReflowMode(true);
        }

        /** Reading mode off: the pages as drawn again, in the chosen page-by-page way. */
        public void onModeChanged(boolean vertical, boolean pageByPage) {
            this.activity.setReflowMode(false);
            onSettingChanged(pageByPage);
        }

        /** The page layout changed: the page on show is put back in place and drawn again (app.tasks.DispatchRunnable kind 18). */
        public void onSettingChanged(boolean pageByPage) {
            this.activity.handler.post(new app.tasks.DispatchRunnable(this, 18));
        }

        /** A page background: night (3) draws the pages inverted on black, the others as they are on their colour. */
        public void onBackgroundColorSelected(int index) {
            this.activity.applyColorMode(index == 3, index == 3 ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
        }
    }
    /** Night view on (pages inverted) or off: the tools bar's Night button turns it the other way. */
    public boolean nightMode;

    /** The freehand tool's colour and eraser sheet once its stub is inflated (BottomSheetInflateListener). */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawEraseColorBottomSheetView drawEraseColorView;

    /** The zoom the reset button (ZoomResetClickListener) brings the pages back to: the pages' own width. */
    public float zoomLevel = 1f;
    /** The style the text-style button (TextStyleClickListener) turns on or off for the selected text. */
    public app.pdf.tasks.EditAction textStyle = app.pdf.tasks.EditAction.BOLD;

    /** Set once the viewer's pending callback ran (app.callbacks3.LaunchInvoker kind 10). */
    public boolean callbackInvoked;

    /** Waits for the document's next alert (CancelAlertListener answers a cancelled one and waits again). */
    public final class AlertWaiter {
        public final PDFPreviewActivity outer = PDFPreviewActivity.this;
    }

    public AlertDialog alertDialog;
    public boolean alertsEnabled;

    public void startAlertWaiter() {
        this.alertsEnabled = true;
    }

    /** A view floating over the pages (moved with the bars by BarMarginListener/SystemBarSlideListener). */
    public View floatingView;
    public android.graphics.Point floatingOffset;
    public int floatingTopMargin;

    /** Moves the top bar by top and the bottom bar by bottom pixels (the bar-hiding animators). */
    public void offsetBars(int top, int bottom) {
        if (this.sharePdfTopLayout != null) {
            this.sharePdfTopLayout.setTranslationY(top);
        }
        if (this.bottomBar != null) {
            this.bottomBar.setTranslationY(bottom);
        }
    }

    /** The loading bar of a save that takes long (PreviewActionTask kind 0), and when it started. */
    public boolean loadingFinished;
    public long loadingStartTime;
    public TextView loadingMessageView;
    public lib.zj.view.PdfLoadingView loadingBar;
    /** A PDF-to-Word convert started from here (PreviewActionTask kind 1) and its listener. */
    public boolean convertStarted;
    public callbacks.PreviewSessionListener sessionListener;
    /** The file's name, as documentName. */
    public String fileName;
    /** The save's time so far and whether its tip showed (SavePdfJob resets them). */
    public long saveElapsed;
    public boolean saveTipShown;

    public String withLogPrefix(String message) {
        return formatLogTag(message);
    }

    /** The screen side of the edit-text tips sheet (TipsDialog). */
    public static final class TipsHost {
        public final PDFPreviewActivity activity;

        public TipsHost(PDFPreviewActivity activity) {
            this.activity = activity;
        }
    }

    /** The tools bar's tool buttons in use (selected) and the style panel over the pages, which TipsDialog's Try now leaves. */
    public View primaryToolButton;
    public View secondaryToolButton;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView bottomSheetView;

    /** The markup or select tool in use ends. */
    public void resetToolState() {
        if (this.readerView != null) {
            this.readerView.markupMode = -1;
        }
    }

    /** Shows a tool's panel: panel 0 is the text editor. */
    public void showToolPanel(int panel) {
        if (panel == 0) {
            enterEditMode();
        }
    }

    /** The tools bar's tab in use (the tool mode). */
    public void selectBottomTab(int tab) {
        this.toolMode = tab;
    }

    /** The guide bubble over the bottom bar while it shows (LayoutListener keeps it placed). */
    public View guideView;

    /** The rename dialog's new name and the file it renames (PreviewDismissListener), read by performRename. */
    public String newName;
    public app.pdffiles.FileItem renameTarget;

    /** Renames renameTarget to newName; the rename dialog closes. */
    public void performRename() {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
        renameDocument(renameTarget, newName);
    }

    /** Asks for write access to the storage holding path; action names the step that waits for it. */
    public static void requestAccess(PDFPreviewActivity activity, String path, app.cache.ActionType action) {
        // the storage's picker, handed the path (BaseActivity.handlePickerResult checks the grant against its volume)
        new app.dispatch3.PendingCall(activity, app.cache.ActionType.DOCUMENT, path, "", "").invoke();
    }

    /** The password dialog's new password and its confirmation (PdfPreviewPasswordCallback); the security question's answer reads them as displayState/displayOptions. */
    public String optionName;
    public String pageText;

    public String getDisplayState() {
        return optionName;
    }

    public String getDisplayOptions() {
        return pageText;
    }

    /** Where the screen was opened from (EXTRA_SOURCE). */
    public String getSource() {
        return getIntent().getStringExtra(EXTRA_SOURCE);
    }

    /** The pages' container: touches outside the content edit dialog's box go to it (ActivityListener). */
    public ViewGroup getContentContainer() {
        return readerView == null ? null : (ViewGroup) readerView.getParent();
    }

    /** Locks the file with the password the more menu's password dialog took, once the security question is answered (ActivityListener kind 7). */
    public final PasswordLock previewController = new PasswordLock();

    public final class PasswordLock implements pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper.Listener {
        private String newPassword;

        /** A password typed the same twice locks the file, off the main thread. */
        public void refresh(String password, String confirm) {
            if (password == null || password.isEmpty() || !password.equals(confirm) || path == null) {
                return;
            }
            newPassword = password;
            String target = path;
            EXECUTOR.execute(() -> new pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper(PDFPreviewActivity.this, this).process(target, password));
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        /** The file is locked: the screen opens it with the new password from now on. */
        @Override
        public void onFileSaved(String savedPath, boolean encrypted) {
            PDFPreviewActivity.this.password = newPassword;
        }

        @Override
        public void onTaskSuccess() {
        }

        @Override
        public void onTaskError(Throwable e) {
            app.support.ToastUtil.showToast(PDFPreviewActivity.this, 0, e.toString());
        }

        @Override
        public void onPasswordRetry() {
        }
    }

    /** The screen as the alert dialog's buttons hold it (ReplyAlertClickListener). */
    public static final class PDFPreviewActivityHost {
        public final PDFPreviewActivity act;

        public PDFPreviewActivityHost(PDFPreviewActivity act) {
            this.act = act;
        }
    }

    /** The screen's state for its edit tools: idle, editing, or busy with a step. */
    public enum EditState {
        IDLE, EDIT, BUSY, ANNOTATE
    }

    public EditState editState = EditState.IDLE;
    /** A save or rename asked for the document to be read again once it shows (PreviewShowCallback). */
    public boolean pendingReload;
    public boolean isDocumentShown;
    /** Opened from the home's edit entry (its events are counted once). */
    public boolean fromEditEntry;
    /** The edit button, its badge and the loading cover, once the document shows (PreviewShowCallback). */
    public TextView editButton;
    public View editBadge;
    public View loadingView;

    /** Reads the file again (with the password it was opened with); the new core takes the old one's place. */
    public void reloadDocument() {
        pendingReload = false;
        EXECUTOR.execute(new app.callbacks2.BackgroundTask(3, this, this.path, this.password)); // the open step, on the worker: onCoreLoaded hands the core back
    }

    /** Storage access granted for a rename the screen kept waiting (PreviewDismissListener): the rename goes on. */
    @Override
    public void handleActivityResult(androidx.activity.result.ActivityResult result, app.cache.ActionType type) {
        if (type == app.cache.ActionType.RENAME && result.getResultCode() == RESULT_OK && renameTarget != null) {
            performRename();
        }
        if ((type == app.cache.ActionType.CONFIRM_CHECKED || type == app.cache.ActionType.CONFIRM_UNCHECKED) && result.getResultCode() == RESULT_OK && pendingFile != null) {
            handleFileOption(pendingFile, pendingOption); // the delete that waited for storage access (DialogActionCallback)
        }
    }

    /** The screen's content root (ViewInsetsListener posts its page refresh on it). */
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    /** Where the navigation bar sits (ViewInsetsListener): 1 bottom, 2 right, 3 left. */
    public int navigationBarPosition;
    /** The tool options panel and the cover behind it, while a tool shows its options; the toolbar shown with it. */
    public View optionsPanel;
    public View optionsPanelOverlay;
    public View currentToolbar;

    /** The options panel goes back to its place, for the next tool that shows it. */
    public void resetOptionsPanel() {
        if (optionsPanel != null) {
            optionsPanel.setTranslationY(0f);
        }
    }

    /** The edit popup as ViewInsetsListener reads it. */
    public android.widget.PopupWindow getPopupWindow() {
        return editPopupWindow;
    }

    /** The edit popup is placed again over its anchor (the navigation bar moved); showing false leaves a hidden popup as it is. */
    public void updatePopupPosition(boolean showing) {
        if (showing && editPopupWindow != null && editPopupWindow.isShowing() && popupAnchorView != null) {
            editPopupWindow.update(popupAnchorView, popupOffsetX, 0, -1, -1);
        }
    }

    /** The tool's toolbar shows again. */
    public void updateToolbar(View toolbar) {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /** The font list with its letter index (AlphabetIndexListener, AlphabetScrollListener) and the title its events name. */
    public app.print.FontListAdapter fontAdapter;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.AlphabetIndexView alphabetIndexView;
    public androidx.recyclerview.widget.RecyclerView fontRecyclerView;
    public String currentTitle;
    /** The dialog on screen, cleared when it closes (DialogKindDismissListener kind 2). */
    public android.app.Dialog shownDialog;
    /** The percent label app.pdf.actions.ProgressFormatter kind 1 writes: the last percent and the format in use, one of progressHints. */
    public int progressPercent;
    public String progressHint;
    public String[] progressHints = new String[3];

    /** The bottom sheet on show over the pages (PreviewDismissListener clears it once it closes), and how long the bars' slides take. */
    public android.app.Dialog bottomSheetDialog;
    public int animationDuration = 250;

    /** The text editor's panel over the pages (PreviewDelayedTask kind 0 hides it). */
    public View textEditLayout;

    /** Where the floating view sits; it is put back at the same place, scaled, once the screen turns (PreviewDelayedTask kind 1). */
    public int floatingX;
    public int floatingY;

    public void moveFloatingView(int x, int y) {
        this.floatingX = x;
        this.floatingY = y;
        if (this.floatingView != null) {
            this.floatingView.setX(x);
            this.floatingView.setY(y);
        }
    }

    /** The save's wait dialog, when one shows (PreviewDelayedTask kind 2 restarts its animation). */
    public app.dialog3.BaseBindingDialog<?> loadingDialog;

    /** The event values a finished save is logged with, by its mode (SaveResultTask). */
    public static final String SAVE_MODE_FIRST = ads.request.StringDecoder.AdHelpers.decodeString("", "");
    public static final String SAVE_MODE_SECOND = ads.request.StringDecoder.AdHelpers.decodeString("", "");
    public static final String SAVE_MODE_DEFAULT = ads.request.StringDecoder.AdHelpers.decodeString("", "");

    /** The bars' insets as PreviewInsetsListener last read them: the navigation bar's, the status bar's height, whether the window draws edge to edge. */
    public androidx.core.graphics.Insets navigationInsets;
    public int statusBarHeight;
    public boolean edgeToEdge;
    /** When the configuration last changed (a turn): the spacers are set at once, not animated, right after. */
    public long lastConfigChangeTime;
    public boolean topInsetApplied;
    public boolean bottomInsetApplied;
    /** The view padded by the side insets; the content root when there is none of its own. */
    public View insetsRoot;
    public View contentRoot;

    /** Slides a bar spacer's height to height (top or bottom). */
    public static void animateInsetHeight(PDFPreviewActivity activity, View view, int height, boolean top) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.height == height) return;
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(Math.max(params.height, 0), height);
        animator.setDuration(activity.animationDuration);
        animator.addUpdateListener(a -> app.insets.BarLayoutStateKt.setHeight((Integer) a.getAnimatedValue(), view));
        animator.start();
    }

    /** The navigation bar's height from the system's dimension, 0 when it has none. */
    public static int getNavigationBarHeight(PDFPreviewActivity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    // ---- the text editor's style state, as its listener (PreviewEditorListener) keeps it ----

    /** The selected text's style, the font typed with and the one the selection had when first picked. */
    public lib.editor.pdfeditor.ZjPDFCore.SelectInfo selectInfo;
    public lib.editor.pdfeditor.ZjPDFCore.FontInfo fontInfo;
    public lib.editor.pdfeditor.ZjPDFCore.FontInfo originalFontInfo;
    public String fontName;
    public int textColor;
    public boolean hasSelectionStyle;
    public int textAlignment = -1;
    /** The editor's mode (text, image, ...), as it last told it. */
    public app.pdf.tasks.EditMode textEditMode;
    public boolean isTextSelectMode;

    /** The style panel's views, once it shows: its font row, the bold, strike-out and colour buttons, the hint over the input, the style popup and the view opening it. */
    public View fontLayout;
    public android.widget.ImageView boldButton;
    public android.widget.ImageView strikeoutButton;
    public android.widget.ImageView textColorButton;
    public View inputHintView;
    public android.widget.PopupWindow stylePopup;
    public View styleEntryView;
    public boolean isStylePopupMode;
    public boolean isStylePopupShowing;
    /** The text colour sheet, once shown. */
    public TextColorSheet colorSheet;

    public interface TextColorSheet {
        void setSelectedColor(int color);

        void hide();
    }

    /** The fonts' view model the editor's font choice goes through. */
    public app.search.FontPreviewViewModel fontViewModel() {
        return new androidx.lifecycle.ViewModelProvider(this).get(app.search.FontPreviewViewModel.class);
    }

    /** The colour button shows color (0: none). */
    public static void applyTextColor(PDFPreviewActivity activity, int color) {
        if (activity.textColorButton != null) {
            activity.textColorButton.setColorFilter(color);
        }
    }

    /** The style panel shows the selection's style: bold and strike-out buttons, colour and font. */
    public void updateTextStyle(boolean bold, boolean italic, boolean underline, boolean strikeout, int color,
                                String name, float size, float minSize, float maxSize) {
        if (this.boldButton != null) this.boldButton.setSelected(bold);
        if (this.strikeoutButton != null) this.strikeoutButton.setSelected(strikeout);
        applyTextColor(this, color);
        if (this.fontAdapter != null) this.fontAdapter.submitFonts(name == null ? "" : name, new java.util.ArrayList<>());
    }

    /** The selection's alignment is the one the editor reports. */
    public void applyAlignment(lib.editor.pdfeditor.ZjPDFCore.Alignment alignment) {
        this.textAlignment = alignment.getAlign();
    }

    /** The selection went away: the style panel forgets its style. */
    public static void resetTextPanels(PDFPreviewActivity activity) {
        activity.hasSelectionStyle = false;
    }

    /** The editor left text editing: what it was editing is forgotten. */
    public void clearTextEditing() {
        this.hasSelectionStyle = false;
        this.textColor = 0;
    }

    /** The text edit panel was hidden: the page indicator shows again. */
    public void onTextEditLayoutHidden() {
        updateBottomBar();
    }

    /** The bottom bar shows the page on show. */
    public void updateBottomBar() {
        refreshAfterSave();
    }

    /** A toast's offset from the bottom: extra above the screen's own. */
    public int toastOffset(int extra) {
        return getToastOffset() + extra;
    }

    public int defaultToastOffset() {
        return getToastOffset();
    }

    /** Where toasts sit: below the top bar (PreviewOpenCallback). */
    public int getToastAnchor() {
        return getToastOffset();
    }
    /** The context Android attached, whose print manager prints (PreviewOpenCallback), and the print's attributes (null: the print service's). */
    public Context themedContext;
    public android.print.PrintAttributes fileParams;
    /** The control the reflow guide points at and the bar it sits above (PreviewPageListener); the screen has neither yet. */
    public View guideAnchorView;
    public View guideStyle;
    /** Whether the reflow guide was shown once already (PreviewPageListener). */
    public boolean shouldSkipGuide() {
        return !app.support.UserPrefs.getInstance(this).getBoolean(app.model2.PreviewSettings.FIRST_OPEN_EBOOK, true);
    }
    /** Posted after a delay (app.action.ActionHandler kind 4): the bars' hide step, run once the delay is over. */
    public final class DelayedRunnable implements Runnable {
        @Override
        public void run() {
            hideRunnable.run();
        }
    }

    /** The centered progress dialog of a long step; ViewActionTask kind 7 closes it. */
    public app.dialog2.CenterProgressDialog centerDialog;
    /** An interstitial came due while the screen was covered: it shows when the screen is back (DeferredTask2 kind 4). */
    public boolean pendingShowAd;

    /** The document is read and shown (DeferredTask2 kind 4): the loading cover goes. */
    public void onLoadFinished() {
        isDocumentShown = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** An ad may show after opening (AdDisplayGate's interval rule). */
    public boolean shouldShowAd() {
        return app.ads2.AdDisplayGate.canShowAd(ads.request.StringDecoder.decode("", ""), this);
    }

    public boolean isInForeground() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    public void showAd() {
        pendingShowAd = false;
        app.ads2.AdDisplayGate.showAdForPlacement(ads.request.StringDecoder.decode("", ""), this);
    }

    // Members ActivityRunnable3 kind 2 (back to viewing after a tool) calls.
    /** The page scroll handle beside the pages, when the screen shows one. */
    public View scrollHandle;

    public void switchTool(int mode) {
        switchToolMode(mode, false, false);
    }

    /** Lays the pages out again; {@code force}: even when their size did not change. */
    public void refreshLayout(boolean force) {
        if (readerView != null) {
            if (force) readerView.requestLayout();
            readerView.invalidate();
        }
    }

    /** The toolbar's tools button (ClickDispatcher2's last kind): shows the tools bar, or hides it. */
    public void onToolbarButtonClick() {
        if (this.toolsLayout != null) {
            this.toolsLayout.setVisibility(this.toolsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.panelShowing = this.toolsLayout.getVisibility() == View.VISIBLE;
        }
    }

    /** The viewer's tools sheet (MoreToolsDialog) while it is open, and the tab it opens on (-1 until chosen; the sheet keeps the last one). */
    public android.app.Dialog toolsDialog;
    public int toolsSelection = -1;
    /** A guide over the pages: a tap on the tools button closes it first (PdfPreviewClickListener). */
    public boolean overlayShown;
    public View overlayView;
    /** The new-feature tip at the tools button; a tap on the button hides it for good. */
    public View tipView;

    public void dismissOverlay() {
        this.overlayShown = false;
        if (this.overlayView != null) {
            this.overlayView.setVisibility(View.GONE);
        }
    }

    /** Whether a bar button's tap must wait (a save writes the file). */
    public boolean shouldBlockClick() {
        return isActionBlocked();
    }

    /** The bars back (PdfPreviewClickListener passes whether they animate; they come back at once). */
    public void showControls(boolean animate) {
        showControls();
    }

    /** Hands the callback whether the document has changes not yet saved, before a tool opens over it. */
    public void checkPendingChanges(results.ResultCallback callback) {
        callback.onResult(this.hasPendingChanges);
    }

    /** Runs a step that works on the document (the tools sheet's Annotate tools: ActivityActionHandler kind 9) once it is shown. */
    public void runWithDocument(results.ResultCallback callback) {
        if (this.readerView != null) {
            callback.onResult(this.pdfCore);
        }
    }

    /** Edit mode's Size button and the text size sheet it shows. */
    public View textSizeButton;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView sizeSheetView;

    /** The size text is typed in follows the size sheet's bar (TextSizeChangeListener). */
    public static void updateTextSize(PDFPreviewActivity activity, int size) {
        if (activity.fontInfo != null) {
            activity.fontInfo.size = size;
        }
    }

    /**
     * Edit mode's Size: the size sheet over the pages. It comes from its stub; SizeSheetInflateListener
     * sets it up: its callback (a TextEditHelper.PdfPageHolder, as TextSizeChangeListener reads it) puts
     * the bar at the selected text's size (20 when it has several) as the sheet shows.
     */
    public void showTextSizeSheet() {
        if (this.sizeSheetView == null) {
            android.view.ViewStub stub = new android.view.ViewStub(this, pdf.reader.pdfviewer.pdfeditor.R.layout.pdf_viewer_size_sheet);
            stub.setOnInflateListener(new SizeSheetInflateListener(this));
            addContentView(stub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            stub.inflate();
        }
        this.sizeSheetView.showSheet();
    }

    /** The file whose delete waits for storage access, and whether "delete permanently" was checked (DialogActionCallback). */
    public app.pdffiles.FileItem pendingFile;
    public boolean pendingOption;

    /** The delete dialog's answer: "delete permanently" checked deletes the file and leaves the screen. */
    public void handleFileOption(app.pdffiles.FileItem item, boolean checked) {
        if (checked && new File(item.path).delete()) {
            isExiting = true;
            finish();
        }
    }

    /** A button of edit mode at the top of the screen (gravity: where across). */
    private View addEditButton(int id, int text, View.OnClickListener listener, int gravity) {
        android.widget.Button button = new android.widget.Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | gravity));
        return button;
    }

    /** The text being edited while edit mode is on (the colour sheet gives it its colour); null off it. */
    public app.pdf.tasks.PdfActivity textEditSession;
    /** Edit mode's Colour button, the colour sheet it shows and the sheet's swatches. */
    public View textColorSheetButton;
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorBottomSheetView colorSheetView;
    public final int[] textColors = {0xFF000000, 0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA, 0xFF757575};

    /**
     * Edit mode's Colour: the colour sheet over the pages, its swatch of the text's colour selected.
     * ColorSheetInflateListener, which sets up the first commit's sheet, is out (the runnables it posts
     * are): the sheet tells the screen through a TextEditorController.ColorListener, as
     * TextColorClickListener reads it.
     */
    public void showTextColorSheet() {
        if (this.colorSheetView == null) {
            // the sheet comes from its stub; ColorSheetInflateListener sets it up (colours, touch, show/hide steps)
            android.view.ViewStub stub = new android.view.ViewStub(this, pdf.reader.pdfviewer.pdfeditor.R.layout.pdf_viewer_color_sheet);
            stub.setOnInflateListener(new ColorSheetInflateListener(this));
            addContentView(stub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            stub.inflate();
            this.colorSheetView.colorListener = new TextEditorController(this).new ColorListener();
            this.colorSheet = this.colorSheetView;
        }
        ZjPDFCore.SelectInfo info = this.selectInfo;
        this.colorSheetView.setSelectedColor(info != null ? info.colorWithAlpha : this.textColor);
        this.colorSheetView.showSheet();
    }

    /** The top bar's height, measured once it is laid out (PreviewTask kind 10, posted as the document shows). */
    public int viewHeight;

    public int measureHeight(View view) {
        return view.getHeight();
    }

    /** The signature's popup (its content view and its up/down arrows), placed by PreviewTask's last kind over the signature; the landscape tool bar it keeps clear of. */
    public View popupView;
    public View arrowUpView;
    public View arrowDownView;
    public View landscapeBar;

    /** Moves the popup, when it already shows, to y (its height given); false when it must be shown anew. */
    public boolean tryMovePopup(int y, int height) {
        if (editPopupWindow == null || !editPopupWindow.isShowing()) {
            return false;
        }
        editPopupWindow.update(popupOffsetX, y, -1, height);
        return true;
    }

    /** The text typed in takes the add-text size now chosen (ReaderDelegate, the add-text bar's size). */
    public void onTextSizeChanged() {
        updateTextSize(this, app.model2.PreviewSettings.getInstance(this).size);
    }

    /** Draws the pages again (ReaderDelegate.onSaveComplete, once a save wrote the file). */
    public void refresh() {
        if (this.readerView != null) this.readerView.refreshPages();
    }

    /** The document's edit status: empty once saved, so no change is left unsaved (ReaderDelegate.onSaveComplete). */
    public void updateStatus(String status) {
        this.hasUnsavedChanges = !status.isEmpty();
    }

    /** The tools sheet's PDF-to-image prompt while it is open; set once a tools-sheet step has started (CallbackDispatcher). */
    public android.app.Dialog exportDialog;
    public boolean actionStarted;

    /** Opens a tool of the tools sheet by its (hidden) name: the viewer names it in a tip (a guess: nothing else describes it). */
    public void openTool(String tool) {
        showTip(tool);
    }

    /** Starts a tool of the tools sheet that edits the page (a guess: the text editor, tool mode 2), naming it in a tip. */
    public void startTool(String tool) {
        showLabelledMode(2, tool);
    }

    /** Saves a copy of a file in a folder (ProtectedFileCallback: the file, its password, the folder; empty: the file's own folder). */
    public interface Exporter {
        void exportFile(app.pdffiles.FileItem file, String password, String folder);
    }

    public final Exporter exporter = (file, password, folder) -> {
        java.io.File source = new java.io.File(file.path);
        java.io.File dir = folder == null || folder.isEmpty() ? source.getParentFile() : new java.io.File(folder);
        java.io.File target = new java.io.File(dir, source.getName());
        try {
            if (!target.equals(source)) {
                dir.mkdirs();
                try (java.io.InputStream in = new java.io.FileInputStream(source);
                     java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                    com.tom_roush.pdfbox.io.IOUtils.copy(in, out); // java.nio.file is API 26, the manifest's minSdk 24
                }
            }
            showTip(target.getPath());
        } catch (java.io.IOException e) {
            showTip(e.getMessage());
        }
    };

    /** Whether the tools bar is up: a bar button's tap closes it first (ShowMenuClickListener). */
    public boolean panelShowing;

    public void hidePanel() {
        this.panelShowing = false;
        if (this.toolsLayout != null) {
            this.toolsLayout.setVisibility(View.GONE);
        }
    }

    /** Runs a bar button's step once a document is shown (ShowMenuClickListener); the callback gets true. */
    public void runWhenReady(results.ResultCallback callback) {
        if (this.readerView != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    /** Reports a bar button's tap. */
    public static void logToolClick(PDFPreviewActivity activity, String name) {
        app.analytics2.TrackingHelper.logEventWithParam(activity, name);
    }

    /** Closes the menus and the edit popup before a bar button acts. */
    public static void dismissPopups(PDFPreviewActivity activity) {
        activity.hideMenus();
        if (activity.editPopupWindow != null && activity.editPopupWindow.isShowing()) {
            activity.editPopupWindow.dismiss();
        }
    }
    // Members the signature result's steps call (app.task.DispatchRunnable, last kind).

    /** The tool mode a placed signature asks for, as switchToolMode sets it. */
    public void updateToolbarMode(int mode) {
        switchToolMode(mode, false, false);
    }

    /** The document on show; null until it has loaded. */
    public ZjPDFCore getCurrentDocument() {
        return this.pdfCore;
    }

    /** Opens the edit panel (edit mode), or closes it. */
    public void showEditPanel(boolean show) {
        if (show) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    /** A step kept to run when the signature dialog opens; it runs in place of the default one. */
    public Runnable pendingAction;

    public boolean getHasPendingAction() {
        return this.pendingAction != null;
    }

    public void runPendingAction() {
        Runnable step = this.pendingAction;
        this.pendingAction = null;
        if (step != null) {
            step.run();
        }
    }

    /** The default step when the signature dialog opens: the signature view shows (source names the entry). */
    public void startAction(String source) {
        showSignatureView();
    }

    /** Runs the step now when the screen's views can take it, else after the next layout pass. */
    public static void runWhenAvailable(PDFPreviewActivity activity, Runnable step) {
        if (activity.isUiAvailable()) {
            step.run();
        } else {
            activity.getWindow().getDecorView().post(step);
        }
    }

    /** Whether the file on show can't be written (edits could not be saved into it). */
    public boolean isReadOnly() {
        return this.path == null || !new java.io.File(this.path).canWrite();
    }

    /** Tells the user the file is read-only (ReadOnlyDialog). */
    public void showReadOnlyTip() {
        new app.dialog2.ReadOnlyDialog(this).show();
    }

    /** A placed signature's step goes on when the file can be written: the signature view shows. */
    public void continueAction() {
        showSignatureView();
    }

    /** Lays the pages out and draws them again (app.ui.tasks.SwitchRunnable kind 19). */
    public void refreshViews() {
        refreshLayout(true);
    }

    /** Opens path, the picked file of item, as the lists open a file (app.layout.DeferredTask kind 6, after the file picker found it). */
    public void openFile(String path, app.pdffiles.FileItem item) {
        app.pdf.actions.DocumentOpener.open(this, path != null ? path : item.path, item, 0, getClass().getSimpleName());
    }
    /** A save is waiting to start (ActionTask kind 13 clears it with the saving state). */
    public boolean isTaskPending;
    /** The screen's signature-creation listener: whether it already handled a chosen signature (SignCreateCallback). */
    public interface SignCreateHandler { boolean isHandled(); }
    /** The placed signature the signature popup is about (ViewActionRunnable kind 15 shows the popup again over it). */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView selectedSign;

    /** Shows the signature's popup (editPopupWindow) centred over sign, above it or below it as there is room (preview.callbacks.PreviewTask's last kind). */
    public void showSignPopup(pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView sign) {
        new preview.callbacks.PreviewTask(11, this, sign).run();
    }


    /** The password prompt as PasswordInputPopup (PreviewActionHandler's dismiss step reads it); showPasswordDialog uses passwordDialog. */
    public app.dialog2.PasswordInputPopup passwordInputPopup;
    /** Shows the document once unlocked (PreviewActionHandler); the state bundle is not used. */
    public void loadDocument(android.os.Bundle state) {
        showDocument();
    }

    // Members the app/pdf/preview steps call.
    /** The signature step now recorded (ReaderSelectionListener sets it when a placed signature is tapped). */
    public undo.SignActionInfo signAction;
    /** The selected signature the signature popup acts on (its Clear records the state before and after). */
    public undo.SignActionInfo currentSignAction;
    /** The placed signatures' strokes and their entries, by placement id. */
    public final java.util.HashMap<Long, db.entity.SignPath> signaturePaths = new java.util.HashMap<>();
    public final java.util.HashMap<Long, Object> signatureEntries = new java.util.HashMap<>();
    /** The view the placed signatures are shown in. */
    public View signContainer;

    /** A placed signature was tapped: it becomes the one the popup acts on, its style shows in the style sheet. */
    public void onSignSelected(int page, int[] location, signmodel.SignBounds bounds, db.entity.SignPath path, float scale, boolean fromUser) {
        this.currentSignAction = new undo.SignActionInfo(this.signAction);
        if (path != null) {
            this.signaturePaths.put(bounds.id, path);
            if (this.signStyleSheet != null) {
                this.signStyleSheet.showSheet();
                this.signStyleSheet.setSignStyle(path.top, path.left);
            }
        }
    }

    /** The bars follow the edit state (a signature selected or cleared). */
    public void updateEditState() {
        updateBottomBar();
    }

    public void closeSignPopup() {
        if (this.editPopupWindow != null && this.editPopupWindow.isShowing()) {
            this.editPopupWindow.dismiss();
        }
    }

    /** The placed signature goes once its strokes are no longer kept (the popup's Clear). */
    public void redrawSignatures() {
        if (this.signatureImageView != null && !this.signaturePaths.containsKey(this.signatureImageView.signPath.id)) {
            removePlacedSignature();
        }
    }

    /** The text box's OK (listeners2.ClickListener kind 12): the text typed goes on page pageIndex in colour (itemId: the box edited, 0 for a new one) and the pages are drawn again. */
    public void applyTextEdit(int color, int itemId, int pageIndex, String text) {
        if (this.pdfCore != null && this.pdfCore.addText(pageIndex, text, color)) {
            this.readerView.refreshPages();
        }
    }

    /** The signatures' view shows while any signature is placed. */
    public void updateSignState(View container) {
        if (container != null) {
            container.setVisibility(this.signaturePaths.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The add-text tools' colour row (ColorChangeListener is told its picks). */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorScrollLayout colorLayout;

    /** The password prompt closed without a password (DeferredActionRunnable kind 0): the screen is left, as its cancel leaves it. */
    public final app.function.NoArgFunction onDismissAction = () -> {
        finish();
        return null;
    };
    /** The step when the "unable to open" FAQ dialog closes (PasswordCheckCallback): the screen is left. */
    public final app.function.NoArgFunction openFrom = onDismissAction;
    /** The forgotten-password link was used; the FAQ was opened from it; the "unable" dialog shows. */
    public boolean passwordChecked;
    public boolean faqOpened;
    public boolean unableDialogShown;
    /** The security question was answered wrong (DocumentActionCallback): the screen is left. */
    public final app.function.NoArgFunction closeAction = onDismissAction;

    /** After a save: the page indicator and bars show the saved state. */
    /** After a save through SaveSuccessCallback (it takes onSaveFinished's place): the page indicator again and the save's result kept. */
    public void refreshState() {
        refreshAfterSave();
        onSaveFinished(1);
    }

    public void switchMode(int mode) {
        switchToolMode(mode, false, false);
    }

    /** Opens the document of item (the security question answered: its password is let go). */
    public void openDocument(app.pdffiles.FileItem item, boolean locked) {
        openFile(item.path, item);
        finish();
    }

    /** Shows the list of files set in PdfHelper.dataSource (the home's file list). */
    public void showFileList() {
        startActivity(new android.content.Intent(this, pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class));
    }

    /** The add-text tools' sheet and its colour/size bar (EditToolbarCallback keeps them in step with the text). */
    public pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView textEditSheet;
    public app.pdf.preview.ColorToolbarController colorToolbar;

    /** The text being added takes the add-text colour and size now chosen. */
    public void applyTextSettings() {
        app.model2.PreviewSettings settings = app.model2.PreviewSettings.getInstance(this);
        updateTextSize(this, settings.size);
        if (this.readerView != null) {
            this.readerView.setTextColor(settings.color);
        }
    }

    // Members the bars' first-commit listeners call.
    /** Whether the tools bar may hide by itself; a tool that keeps it up clears it (ClickActionListener). */
    public boolean autoHideTools = true;

    /** Shows the tools bar (ShowToolsClickListener's step). */
    public void showTools() {
        if (this.toolsLayout == null) {
            showToolsBar();
        }
        this.toolsLayout.setVisibility(View.VISIBLE);
        this.panelShowing = true;
    }

    /**
     * The first commit's bar listeners on their buttons: Tools on the top bar (the tools bar on and off), and on the
     * tools bar more tools (the tools sheet), reading (no tool), keep tools and tips.
     * The first commit's bar listeners on their buttons on the
     * tools bar: more tools (the tools sheet), add text (in edit mode: back to viewing), reading (no tool), keep tools and tips.
     */
    private void addBarButtons(View toolbar) {
        ViewGroup row = (ViewGroup) ((ViewGroup) toolbar).getChildAt(0);
        // Tools takes an icon's room, as the search row's buttons: a fifth worded button made the row wider than a phone.
        android.widget.ImageView tools = new android.widget.ImageView(this);
        tools.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tools_toggle);
        tools.setImageResource(pdf.reader.pdfviewer.pdfeditor.R.drawable.pdf_viewer_tools_toggle_joins);
        tools.setContentDescription(getString(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_more));
        tools.setOnClickListener(new ShowToolsClickListener(this));
        LinearLayout.LayoutParams toolsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolsParams.gravity = Gravity.CENTER_VERTICAL;
        ((ViewGroup) ((ViewGroup) this.topBar).getChildAt(0)).addView(tools, toolsParams);
        addBarButton(row, pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_more_tools, pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_more_tools_label, new PdfPreviewClickListener(this));
        addBarButton(row, pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_add_text, pdf.reader.pdfviewer.pdfeditor.R.string.tool_add_text, new ViewAnimClickListener(this, toolbar));
        addBarButton(row, pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_reading, pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_reading, new ShowPanelClickListener(this));
        addBarButton(row, pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_keep, pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_keep, new ClickActionListener(this));
        addBarButton(row, pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_tool_tips, pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_tips, new AnalyticsClickListener(this));
    }

    private View addBarButton(ViewGroup row, int id, int text, View.OnClickListener listener) {
        android.widget.Button button = new android.widget.Button(this);
        button.setId(id);
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(listener);
        row.addView(button);
        return button;
    }

    /** The edit bar's colour swatch (its ring blue while the colour sheet is up); whether an edit sheet is up; the sheets' auto-hide, called off by a touch on a sheet's top (TopTouchAdapter). */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.AddTextColorView textColorView;
    public boolean editSheetShowing;
    public final Runnable hideSheetRunnable = () -> {
        if (this.colorSheetView != null) {
            this.colorSheetView.hideSheet();
        }
    };

    public void setEditSheetShowing(boolean showing) {
        this.editSheetShowing = showing;
    }
    /** The height the viewer's banner takes (ActionHandler's last kind gives it to the banner's layout params); 0 until a banner is on show. */
    public int bannerHeight;
    /** The tip must be dealt with before the step goes on (ResultCallback shakes it, or shows it with a toast). */
    public boolean tipRequired;
    public android.animation.ObjectAnimator tipShakeAnimator;

    /** Lays the tip out again before it is shaken or shown. */
    public void refreshTip() {
        if (tipView != null) tipView.requestLayout();
    }

    public void showToast(int resId) {
        app.support.ToastUtil.showToast(this, 0, getString(resId));
    }

    /** The print step of the more menu (MultiClickListener kind 13): the listener hears whether the user is subscribed. */
    public void handleOpenWith(result.ResultCallback listener) {
        listener.onResult(app.billing.config.SubscriptionHelper.isVipActive());
    }

    /** In edit mode with the tool bar away (ViewTaskRunnable kind 11: the add-text tap only acts so). */
    public boolean isEditModeNoToolBarNow() {
        return editMode && (toolbarView == null || toolbarView.getVisibility() != View.VISIBLE);
    }

    /** The edit bar's tool view picked (null: none). */
    public View selectedView;

    public void updateSelectedView(View view) {
        if (selectedView != null) selectedView.setSelected(false);
        selectedView = view;
        if (view != null) view.setSelected(true);
    }

    /** Edit mode by number (0: off). */
    public void setEditMode(int mode) {
        setEditMode(mode != 0);
    }

    /** The tool bar shows again (show) after a mode change. */
    public void refreshToolbar(boolean show) {
        if (toolbarView != null) toolbarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A restore of the last place is waiting (SubView kind 13 drops it and runs the ready step unless one runs). */
    public boolean pendingRestore;
    public boolean restoring;

    public boolean isRestoring() {
        return restoring;
    }

    /** Runs step once the document is shown (now, when it already is). */
    public void runOnReady(Runnable step) {
        if (pdfCore != null) step.run(); else handler.post(step);
    }

    // Members the PDF-to-Word state step (preview.callbacks.StateRunnable kind 2) calls.
    /** The PDF-to-Word badge in the top bar: shown while a conversion waits for the converter's library or failed. */
    public com.airbnb.lottie.LottieAnimationView pdfToWordButton;
    /** A PDF-to-Word step waits for the converter's library (it goes on once the library is loaded). */
    public boolean pendingConvertCheck;

    void addConvertBadge(LinearLayout bar) {
        pdfToWordButton = new com.airbnb.lottie.LottieAnimationView(this);
        pdfToWordButton.setVisibility(View.GONE);
        bar.addView(pdfToWordButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A dialog of the screen is up (the password prompts, the more menu). */
    public boolean isDialogShowing() {
        return (passwordDialog != null && passwordDialog.isShowing()) || (passwordDialog2 != null && passwordDialog2.isShowing())
                || (moreMenuDialog != null && moreMenuDialog.isShowing());
    }

    /** Runs step once the main thread has nothing else to do, while the screen is still up. */
    public void runWhenIdle(Runnable step) {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            if (isAlive()) step.run();
            return false;
        });
    }
    // Members the file-open and sign steps call.
    /** The top bar's title, when one shows (OpenDocumentTask kind 0 fits its text size). */
    public android.widget.TextView titleView;
    /** The data of the VIEW intent the screen was opened with (OpenDocumentTask resolves it to a file). */
    public Uri documentUri;

    /** The saved-signatures panel, when one shows (SignCreatedCallback adds a new signature to it). */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView signCreateView;

    /** Shows a signature just made over the page (lambdas.ActionTask kind 6, after SignCreatedCallback). */
    public static void open(PDFPreviewActivity activity, String imagePath, db.entity.SignPath signPath) {
        activity.showPlacedSignature(imagePath, signPath);
    }

    // What the first commit's PreviewReaderView, PreviewViewTask, PreviewResumeCallback and StampRemovalScroller read.
    /** The bars slide away a while after a touch ends; a tap that brings them back stops it. */
    public final Runnable hideBarsRunnable = () -> {
        if (!this.controlsHidden && isUiAvailable()) {
            hideControls();
        }
    };

    public void cancelHideBars() {
        this.handler.removeCallbacks(this.hideBarsRunnable);
    }

    public void hideBarsDelayed(long delay) {
        cancelHideBars();
        this.handler.postDelayed(this.hideBarsRunnable, delay);
    }

    public void scheduleHideBars() {
        hideBarsDelayed(3000L);
    }

    /** The bars away (true) or on show (false). */
    public void updateBarsState(boolean hidden) {
        this.controlsHidden = hidden;
    }

    /** A display cutout and the views masking it (cutoutMode 1: masked); the written layout has none. */
    public boolean hasCutout;
    public int cutoutMode;
    public View cutoutTopView;
    public View cutoutMaskView;
    public View cutoutBottomView;

    public void setCutoutPadding(int top, int bottom) {
        View content = getContentView();
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(), bottom);
        }
    }

    /** The bottom bar's layout while the bars slide back in portrait. */
    public ViewGroup.LayoutParams barsLayoutParams;

    public ViewGroup.LayoutParams createBarsLayoutParams() {
        return this.bottomBar == null || this.bottomBar.getLayoutParams() == null ? null
                : new ViewGroup.LayoutParams(this.bottomBar.getLayoutParams());
    }

    public boolean longPressDisabled;
    /** The view drawn over a text selection, redrawn when one is made. */
    public View selectionOverlay;
    public int currentPage;
    public StringBuilder searchInfoBuilder;

    public void reloadCurrentPage() {
        refresh();
    }

    /** A long press on a page: the word nearest the point is found on the worker and selected, with the selection's menu (UiTaskRunner kind 6). */
    public void showSelectionAt(View view, float x, float y) {
        if (!(view instanceof lib.editor.pdfeditor.PDFPageView) || this.pdfCore == null) {
            return;
        }
        lib.editor.pdfeditor.PDFPageView page = (lib.editor.pdfeditor.PDFPageView) view;
        android.graphics.PointF at = page.toPagePoint(x, y);
        EXECUTOR.execute(new app.callbacks3.UiTaskRunner(6, new lib.editor.pdfeditor.NearbyTextRequest(
                new lib.editor.pdfeditor.TextRegion(this.pdfCore, page.pageIndex), at.x, at.y), new lib.editor.pdfeditor.SelectionTarget(page, true, x, y)));
    }

    public void quickSelectAt(float x, float y) {
        showSelectionAt(this.readerView == null ? null : this.readerView.getDisplayedView(), x, y);
    }

    /** The menu over the pages; a tap right after it goes is taken by the menu (popupDismissTime). */
    public View popupMenuView;

    public void dismissPopupMenu() {
        if (this.popupMenuView != null) {
            this.popupMenuView.setVisibility(View.GONE);
        }
        this.popupDismissTime = System.currentTimeMillis();
    }

    public int dragCount;
    /** The placed item (a signature or stamp) picked on the pages. */
    public Object focusedItem;

    public void setFocusedItem(Object item) {
        this.focusedItem = item;
    }

    /** The floating tip over the pages, kept at its anchor (PreviewViewTask kind 0). */
    public app.pdf.preview.FloatingTipView floatingTip;
    public View.OnLayoutChangeListener signGuideLayoutListener;

    public void setProgressVisible(boolean visible) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A signature waiting to be put back on its page when the screen shows again (PreviewResumeCallback). */
    public boolean restoreScrollPending;
    public signmodel.SignBounds pendingSignBounds;
    public db.entity.SignPath pendingSignPath;
    public int pendingSignPage = -1;

    /** The stamps' places by stamp id, the last stamp step, and the stamp picked. */
    public final java.util.HashMap<Long, Integer> stampLeftMap = new java.util.HashMap<>();
    public final java.util.HashMap<Long, Integer> stampTopMap = new java.util.HashMap<>();
    public undo.StampAction lastStampAction;
    public annot.StampAnnotation selectedStamp;

    public void clearStampSelection() {
        this.selectedStamp = null;
    }

    /** A stamp picked (or put back by an undo) on its page: it is the one selected. */
    public void showStampMenu(int page, int[] location, annot.StampAnnotation stamp, db.entity.SignPath position, float scale, boolean fromUser) {
        this.selectedStamp = stamp;
    }

    /** The size sheet's hint and edit mode's size icon (blue while the sheet is up). */
    public View sizeHintView;
    public android.widget.ImageView textSizeIcon;
    /** The more menu's share (ViewActionListener kind 11) reads these: the text editor is on, the screen is closing; it hides the bars and runs its step. */
    public boolean isInEditMode() { return editMode; }
    public boolean isLeaving() { return isFinishing(); }
    public void setControlsVisible(boolean visible) { if (visible) showControls(); else hideControls(); }
    public void checkAndRun(result.ResultCallback callback) { performConvertAction(callback); }
    /**
     * A conversion's panel (app.ads.PdfPreviewCallbacks tells it the job's progress and outcome): its groups,
     * its progress text, the result file and the job's state. The viewer lays out no such panel: the views stay null.
     */
    public View progressGroup, resultGroup, errorGroup, actionGroup, progressPanel;
    public TextView progressText;
    public app.pdffiles.FileItem resultFile;
    public boolean processing, succeeded;

    public void resetProgress() {
        processing = true;
        succeeded = false;
    }

    /** The job failed: the progress panel goes, the error group shows. */
    public void onProcessFailed() {
        if (progressPanel != null) progressPanel.setVisibility(View.GONE);
        if (errorGroup != null) errorGroup.setVisibility(View.VISIBLE);
    }

    /** The job ended with resultFile: the result group shows with message. */
    public void showResult(int message) {
        if (progressPanel != null) progressPanel.setVisibility(View.GONE);
        if (resultGroup != null) resultGroup.setVisibility(View.VISIBLE);
        if (progressText != null) progressText.setText(message);
    }


    /** Draws the pages again (PreviewRefreshTask kind 1). */
    public void refreshPages() {
        refresh();
    }

    /** Puts back the zoom the pages had (PreviewRefreshTask kind 2): this reader draws at the view's width, so there is none to put back. */
    public void restoreScale(float scale) {
    }

    /** The tool bar shows again (PreviewRefreshTask's last kind, once a convert is let go). */
    public void updateToolbar() {
        updateToolbar(this.toolbarView);
    }

    // Members the page's text-box activation (lib.zj.pdfeditor.TextEditActivator) calls on the viewer.
    /** Whether the viewer is in its add-text mode; leaving it puts the reader back to viewing. */
    public boolean inTextMode;

    public void exitTextMode() {
        inTextMode = false;
        readerView.setMode(PDFReaderView.Mode.Viewing);
    }

    /** The text tools' bar: its mode is the reader's; locked while a box's text is edited in the dialog. */
    public final TextToolbar toolbar = new TextToolbar();

    public final class TextToolbar {
        public boolean locked;

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public PDFReaderView.Mode getMode() {
            return readerView.getMode();
        }

        public void setMode(PDFReaderView.Mode mode) {
            readerView.setMode(mode);
        }
    }

    public void setBottomBarVisible(boolean visible) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The page whose text box is edited, the view the text dialog sits over and its height, the dialog. */
    public lib.editor.pdfeditor.PDFPageView activePage;
    public app.dialog2.ContentEditDialog contentEditDialog;

    public View getAnchorView() {
        return readerView;
    }

    public int contentHeight() {
        return readerView.getHeight();
    }
    /** The add-text colour sheet, once its stub is inflated (ViewInflateListener's last kind sets it, hidden). */
    public pdf.reader.pdfviewer.pdfeditor.ui.myview.TextAddChangeColorBottomSheetView addTextColorSheetView;

    /** The document is read and on show (a completed step reloads it only then: SpreadsheetAdapter). */
    public boolean isReady() {
        return isDocumentShown;
    }

    /** Reads the document again (SpreadsheetAdapter's completed step). */
    public void reload() {
        reloadDocument();
    }

    /** The open step's view of the screen (callbacks2.BackgroundTask kind 3): the file on show, its record (as the more menu makes it for a file the scanner has not listed), the record of the list it came from (the viewer is handed only a path: none), and the core whose changes the new one takes over. */
    public String getPdfPath() {
        return this.path;
    }

    public app.pdffiles.FileItem getFileRecord() {
        if (this.currentFile == null) {
            this.currentFile = new app.pdffiles.FileItem();
            this.currentFile.path = this.path;
            this.currentFile.name = this.documentName;
        }
        return this.currentFile;
    }

    public app.pdffiles.FileItem sourceRecord;

    public ZjPDFCore getTransportPayload() {
        return this.pdfCore;
    }

    /** The open step read the file again: the new core takes the old one's place. */
    public void onCoreLoaded(ZjPDFCore core) {
        replaceCore(core);
    }

    /**
     * The style panel's font row (fontLayout, which PreviewEditorListener shows as text is selected): the font list
     * (fontAdapter on the fonts' view model) with its letter index, joined by AlphabetScrollListener and AlphabetIndexListener.
     * PDFPreviewViewModel.loadFonts lists the fonts; a picked font goes to the selected text (PDFReaderView.applyFont).
     */
    private void buildFontLayout() {
        View panel = getLayoutInflater().inflate(pdf.reader.pdfviewer.pdfeditor.R.layout.layout_font_list_fonts, null);
        this.fontRecyclerView = panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.font_list_fonts);
        this.alphabetIndexView = panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.font_index_fonts);
        new androidx.lifecycle.ViewModelProvider(this).get(app.search.PDFPreviewViewModel.class).loadFonts(this); // fills FontManager's list, which the fonts' view model lists
        this.fontAdapter = new app.print.FontListAdapter(fontViewModel(), () -> kotlin.Unit.INSTANCE);
        fontViewModel().getAppliedFont().observe(this, picked -> this.readerView.applyFont(picked.getFirst().getInfo().getFontInnerInfo().getRegularName()));
        this.fontRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        this.fontRecyclerView.setAdapter(this.fontAdapter);
        this.fontRecyclerView.addOnScrollListener(new app.pdf.preview.AlphabetScrollListener(this));
        this.alphabetIndexView.listener = new app.pdf.preview.AlphabetIndexListener(this);
        // a font whose download a closed viewer started ends: the list shows its state (FontManager.fontScope)
        app.insets.FlowCollectKtKt.collectFlow(this, app.font3.FontManager.INSTANCE.getFontScope(), font -> fontViewModel().updateFont((app.font3.FontEntry) font));
        // the style row: bold and italic for the selected text, the alignment of its block
        this.boldButton = panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_bold);
        // Bold's word, drawn in the paint of the words beside it (white: the tint shows the selection's weight)
        TextView beside = panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_align_left);
        android.text.TextPaint wordPaint = new android.text.TextPaint(beside.getPaint());
        wordPaint.setColor(beside.getCurrentTextColor());
        String word = this.boldButton.getContentDescription().toString();
        android.graphics.Bitmap wordImage = android.graphics.Bitmap.createBitmap((int) Math.ceil(wordPaint.measureText(word)),
                (int) Math.ceil(wordPaint.descent() - wordPaint.ascent()), android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(wordImage).drawText(word, 0, -wordPaint.ascent(), wordPaint);
        this.boldButton.setImageBitmap(wordImage);
        this.boldButton.setOnClickListener(new app.pdf.preview.BoldClickListener(this));
        panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_italic).setOnClickListener(new app.pdf.preview.ItalicClickListener(this));
        panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_align_left).setOnClickListener(new app.pdf.preview.AlignLeftClickListener(this));
        panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_align_center).setOnClickListener(new app.pdf.preview.AlignCenterClickListener(this));
        panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_align_right).setOnClickListener(new app.pdf.preview.AlignRightClickListener(this));
        panel.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_style_align_justify).setOnClickListener(new app.pdf.preview.AlignJustifyClickListener(this));
        panel.setVisibility(View.GONE);
        addContentView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.fontLayout = panel;
    }

    /** The viewer's banner observer (HomeBannerAd), made once by joinBanner. */
    public ads.banner.BannerLifecycleObserver bannerObserver;

    /**
     * The banner's place below the pages (adContainer, shown by PageManagerHandler.onAdShow once an ad is on
     * screen), handed to the viewer's banner: BannerLifecycleObserver asks HomeBannerAd on resume while
     * PreviewInsetsListener.isReadyToShow lets it (the first commit's gate and listener of this screen's banner).
     */
    void joinBanner(LinearLayout root) {
        if (this.adContainer == null) {
            this.adContainer = new FrameLayout(this);
            this.adContainer.setVisibility(View.GONE);
        } else if (this.adContainer.getParent() != null) {
            ((ViewGroup) this.adContainer.getParent()).removeView(this.adContainer);
        }
        root.addView(this.adContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (this.bannerObserver == null) {
            this.bannerObserver = new ads.banner.BannerLifecycleObserver(this, (ViewGroup) this.adContainer,
                    new app.callbacks3.PreviewInsetsListener(this), new app.callbacks3.PageManagerHandler(this));
            getLifecycle().addObserver(this.bannerObserver);
        }
    }
}
